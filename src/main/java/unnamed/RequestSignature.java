/*
 * Stores a session id, a label and a tag list and computes a hash over them once, at construction.
 * toJson writes the hash, the id, the label and the tags as one JSON object.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class RequestSignature
{
    private String sessionId;
    String label;
    private List<String> tags;
    String hash;

    public RequestSignature(final String sessionId, final String label, final List<String> tags) throws NoSuchAlgorithmException
    {
        this.sessionId = sessionId;
        this.label = label;
        this.tags = tags;
        // Null id and label become empty strings, so later code never sees them null; tags may
        // stay null.
        if (this.sessionId == null)
        {
            this.sessionId = "";
        }
        if (this.label == null)
        {
            this.label = "";
        }
        this.computeHash();
    }

    /**
     * Hashes the tag count, then the id, the label and each tag in order; for tags ["a","b"], id
     * "s1" and label "x" the input is "2s1xab". Leading with the count separates tag lists that
     * join to the same text.
     */
    private void computeHash() throws NoSuchAlgorithmException
    {
        final int tagsCount = (this.tags != null) ? this.tags.size() : 0;
        final StringBuilder baseKeyStr = new StringBuilder();
        baseKeyStr.append(tagsCount);
        if (this.sessionId != null)
        {
            baseKeyStr.append(this.sessionId);
        }
        if (this.label != null)
        {
            baseKeyStr.append(this.label);
        }
        if (this.tags != null)
        {
            for (final String tag : this.tags)
            {
                baseKeyStr.append(tag);
            }
        }
        // Runs only from the constructor, so a later change to label or tags leaves hash
        // unchanged.
        this.hash = String.format(BitmapPool.xorDecode(""), StringUtils.digest(baseKeyStr.toString()));
    }

    public final JSONObject toJson() throws JSONException
    {
        final JSONObject signature = new JSONObject();
        final JSONArray tagsJson = new JSONArray();
        // A null tag list is written as an empty JSON array.
        if (this.tags != null)
        {
            for (final String s : this.tags)
            {
                tagsJson.put(s);
            }
        }
        signature.put(BitmapPool.xorDecode(""), this.hash);
        signature.put(StringDecoder.decode(""), this.sessionId);
        signature.put(BitmapPool.xorDecode(""), this.label);
        signature.put(StringDecoder.decode(""), tagsJson);
        return signature;
    }
}
