/*
 * Shows a list of BestOffersPOJO tracks, each row with a download or delete control and a play or
 * pause control, and ties every tap to the shared player from Application.getMp(), the PlayMusic
 * callback and the download bookkeeping in DownloadConstants. The static trackId and isPlaying say
 * which track is current and whether it is sounding. The constructor and updateData reload them
 * from PlayListArray.TrackDetails and the player, and onBindViewHolder uses them to reset each
 * row's status on every rebind. Download progress comes back through updateDownloadingPercentage,
 * downlaodCompleted and downlaodCanceled, which find rows by offer id and rebind them.
 */
package com.priteren.librivox.audiobooks.Modules.HomeScreen.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.Modules.DataBase.DownloadConstants;
import com.priteren.librivox.audiobooks.Modules.DataBase.dbGetData;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.StoreDetails.PlayButtonStateInterface;
import com.priteren.librivox.audiobooks.Modules.MusicConstants.PlayListArray;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.AudioPlayerNotificationService;
import com.priteren.librivox.audiobooks.Modules.MusicPlayer.PlayMusic;
import com.priteren.librivox.audiobooks.Modules.POJO.BestOffersPOJO;
import com.priteren.librivox.audiobooks.NetWork.Utils;
import com.priteren.librivox.audiobooks.R;
import com.eralp.circleprogressview.CircleProgressView;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class PlayListRecyclerViewAdapter extends RecyclerView.Adapter<PlayListRecyclerViewAdapter.ViewHolder> {

    Context context;
    private PlayMusic playMusic;
    /**
     * Final and filled in place by clear, add and addAll, so getItemCount and every bind read the
     * same list object.
     */
    private final List<BestOffersPOJO> mValues = new ArrayList<>();
    /**
     * These fields are static, so every adapter instance shares one playing-track state.
     */
    private static boolean hasList = false;
    private static boolean isPlaying = false;
    private static int trackId;
    /**
     * Row status codes compared with getStatus and written with setStatus: STOP is 0, PLAYING is
     * 1, PAUSE is 2, and a tap moves a row STOP to PLAYING, PLAYING to PAUSE, and PAUSE back to
     * PLAYING.
     */
    private static int PLAYING = 1;
    private static int PAUSE = 2;
    private static int STOP = 0;
    private PlayButtonStateInterface playButtonStateInterface;
    private String store_id = null;

    /**
     * Seeds the shared playing state from the current track and the player, so building a second
     * adapter overwrites what any earlier adapter sees; an exception is printed and swallowed,
     * leaving later fields unset.
     */
    public PlayListRecyclerViewAdapter(Context context, PlayMusic playMusic, PlayButtonStateInterface playButtonStateInterface, String store_id) {
        try {
            this.context = context;
            this.playMusic = playMusic;
            this.playButtonStateInterface = playButtonStateInterface;
            if (PlayListArray.TrackDetails != null) {
                trackId = PlayListArray.TrackDetails.getId();
            }
            if (Application.getMp() != null) {
                isPlaying = Application.getMp().isPlaying();
            }
            this.store_id = store_id;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_bestoffers_raw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // mValues is never null here; the size check only skips binding when the list is empty.
        if (mValues != null && mValues.size() > 0) {
            holder.mItem = mValues.get(position);
            holder.store_name.setText(holder.mItem.getOffer_name());
            holder.category_name.setText(holder.mItem.getDescription());
            // The item's index is its 1-based position: position 0 gives index 1 and the label
            // "#1".
            holder.mItem.setIndex(position + 1);
            holder.trackIndex.setText("#" + String.valueOf(position + 1));
            holder.progressView.setProgress(holder.mItem.getDownload_percentage());
            // Three download states, checked in order: a non-empty local path shows the delete
            // icon, an id present in downloadingOffers shows the progress circle, anything else
            // shows the download icon.
            if (holder.mItem.getOffer_url_local() != null && holder.mItem.getOffer_url_local().length() > 0) {
                Glide.with(context).load(R.drawable.ic_delete).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_delete).error(R.drawable.ic_delete).into(holder.download);
                holder.download.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
            } else if (DownloadConstants.downloadingOffers.keySet().contains(holder.mItem.getId())) {
                holder.download.setVisibility(View.GONE);
                holder.progressView.setVisibility(View.VISIBLE);
            } else {
                Glide.with(context).load(R.drawable.ic_download).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.ic_download).error(R.drawable.ic_download).into(holder.download);
                holder.download.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
            }
            // position is captured at bind time, so the listener acts on that position until the
            // row is rebound.
            holder.download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.mItem.getOffer_url_local() != null && holder.mItem.getOffer_url_local().length() > 0) {
                        // deleteOffer needs the local path to find the file; clearing it after
                        // makes the rebind show the download icon instead of the delete icon.
                        addBestOffersdata(dbGetData.deleteOffer(holder.mItem));
                        holder.mItem.setOffer_url_local("");
                        notifyItemChanged(position);
                    } else if (Utils.checkForceInternetConnection(context)) {
                        // Skips ids already in downloadingOffers so a second tap on a row that is
                        // downloading does not start another download.
                        if (DownloadConstants.downloadingOffers.get(holder.mItem.getId()) == null) {
                            DownloadConstants.download(holder.mItem, holder.mItem.getId(), store_id);
                            holder.download.setVisibility(View.GONE);
                            holder.progressView.setVisibility(View.VISIBLE);
                            // Shows the circle at 0 at once, before the first progress update
                            // reaches updateDownloadingPercentage.
                            holder.progressView.setProgress(0);
                        }
                    }
                }
            });
            // Row tap: with a local file, or with no file but a connection, it steps the status
            // STOP to PLAYING, PLAYING to PAUSE, or PAUSE to PLAYING; with no file and no
            // connection the status is left alone and only the rebind runs.
            holder.offerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (holder.mItem.getOffer_url_local() != null && holder.mItem.getOffer_url_local().length() > 0) {
                            if (holder.mItem.getStatus() == PLAYING) {
                                // Pausing also tells the host through playButtonStateInterface and
                                // sends the notification service its play/pause intent; resuming
                                // and starting do neither.
                                Application.getMp().pause();
                                isPlaying = false;
                                holder.mItem.setStatus(PAUSE);
                                playButtonStateInterface.updatePlayButtonState();
                                updateNotificationPlayPause();
                            } else if (holder.mItem.getStatus() == PAUSE) {
                                holder.mItem.setStatus(PLAYING);
                                trackId = holder.mItem.getId();
                                isPlaying = true;
                                Application.getMp().start();
                            } else if (holder.mItem.getStatus() == STOP) {
                                holder.mItem.setStatus(PLAYING);
                                trackId = holder.mItem.getId();
                                isPlaying = true;
                                // From STOP the track is started through PlayMusic by list
                                // position rather than resumed, since the player may hold a
                                // different track.
                                playMusic.playMusicFromPlayList(position);
                            }

                        } else if (Utils.checkForceInternetConnection(context)) {
                            if (holder.mItem.getStatus() == PLAYING) {
                                Application.getMp().pause();
                                isPlaying = false;
                                holder.mItem.setStatus(PAUSE);
                                playButtonStateInterface.updatePlayButtonState();
                                updateNotificationPlayPause();
                            } else if (holder.mItem.getStatus() == PAUSE) {
                                holder.mItem.setStatus(PLAYING);
                                trackId = holder.mItem.getId();
                                isPlaying = true;
                                Application.getMp().start();
                            } else if (holder.mItem.getStatus() == STOP) {
                                holder.mItem.setStatus(PLAYING);
                                trackId = holder.mItem.getId();
                                isPlaying = true;
                                playMusic.playMusicFromPlayList(position);
                            }
                        }
                        // The full notifyDataSetChanged matters: it rebinds every row, and the
                        // bind-time reset then moves the previously playing row to STOP.
                        notifyItemChanged(position);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same transitions as the row tap, except the pause runs only while the player reports
            // it is playing.
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (holder.mItem.getOffer_url_local() != null && holder.mItem.getOffer_url_local().length() > 0) {
                            if (holder.mItem.getStatus() == PLAYING) {
                                if (Application.getMp().isPlaying()) {
                                    Application.getMp().pause();
                                }
                                isPlaying = false;
                                holder.mItem.setStatus(PAUSE);
                                playButtonStateInterface.updatePlayButtonState();
                                updateNotificationPlayPause();
                            } else if (holder.mItem.getStatus() == PAUSE) {
                                holder.mItem.setStatus(PLAYING);
                                trackId = holder.mItem.getId();
                                isPlaying = true;
                                Application.getMp().start();
                            } else if (holder.mItem.getStatus() == STOP) {
                                holder.mItem.setStatus(PLAYING);
                                trackId = holder.mItem.getId();
                                isPlaying = true;
                                playMusic.playMusicFromPlayList(position);
                            }
                        } else if (Utils.checkForceInternetConnection(context)) {
                            if (holder.mItem.getStatus() == PLAYING) {
                                if (Application.getMp().isPlaying()) {
                                    Application.getMp().pause();
                                }
                                isPlaying = false;
                                holder.mItem.setStatus(PAUSE);
                                playButtonStateInterface.updatePlayButtonState();
                                updateNotificationPlayPause();
                            } else if (holder.mItem.getStatus() == PAUSE) {
                                holder.mItem.setStatus(PLAYING);
                                trackId = holder.mItem.getId();
                                isPlaying = true;
                                Application.getMp().start();
                            } else if (holder.mItem.getStatus() == STOP) {
                                holder.mItem.setStatus(PLAYING);
                                trackId = holder.mItem.getId();
                                isPlaying = true;
                                playMusic.playMusicFromPlayList(position);
                            }
                        }
                        notifyItemChanged(position);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Only the currently playing track is shown as playing; every other row is reset to
            // stopped, but for the current track paused here, whose next tap resumes it
            if (isPlaying) {
                if (trackId == holder.mItem.getId()) {
                    holder.mItem.setStatus(PLAYING);
                } else {
                    holder.mItem.setStatus(STOP);
                }
            } else if (trackId != holder.mItem.getId() || holder.mItem.getStatus() != PAUSE) {
                holder.mItem.setStatus(STOP);
            }
            // Only PLAYING rows get the playing icon; PAUSE and STOP rows both show the play icon.
            if (holder.mItem.getStatus() == PLAYING)
                Glide.with(context).load(R.drawable.ic_audio_playing).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.play);
            else
                Glide.with(context).load(R.drawable.ic_play).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.play);
        }

    }

    /**
     * Appends one item after any existing rows and rebinds every row.
     */
    public void addBestOffersdata(BestOffersPOJO bestOffersPOJO) {
        try {
            mValues.add(bestOffersPOJO);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole list; a null argument makes addAll throw after clear has run, so the list
     * is left empty and the exception is printed.
     */
    public void addBestOffersdata(List<BestOffersPOJO> bestOffersPOJOList) {
        try {
            mValues.clear();
            mValues.addAll(bestOffersPOJOList);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list; the shared trackId and isPlaying are left as they are.
     */
    public void clearAllList() {
        try {
            mValues.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Looks up the row's views once per inflated row; mItem is reassigned on every bind, so
     * listeners read it through the holder at tap time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public BestOffersPOJO mItem;
        TextView store_name;
        TextView category_name;
        TextView trackIndex;
        ImageView play;
        ImageView download;
        CircleProgressView progressView;
        RelativeLayout offerLayout;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            trackIndex = (TextView) mView.findViewById(R.id.track_index);
            store_name = (TextView) mView.findViewById(R.id.store_name);
            category_name = (TextView) mView.findViewById(R.id.category_name);
            download = (ImageView) mView.findViewById(R.id.chap_download);
            play = (ImageView) mView.findViewById(R.id.chap_play);
            offerLayout = (RelativeLayout) mView.findViewById(R.id.best_offer_row_layout);
            progressView = (CircleProgressView) mView.findViewById(R.id.chap_download_circle_progress_view);
        }
    }

    /**
     * No bounds check: an index outside 0 to size minus one throws IndexOutOfBoundsException to
     * the caller.
     */
    public BestOffersPOJO getBestoffersDetails(int i) {
        return mValues.get(i);
    }

    /**
     * Asks AudioPlayerNotificationService, through the application context, to refresh its
     * play/pause state by sending the playpause extra as true.
     */
    public void updateNotificationPlayPause() {
        Intent intent = new Intent(Application.get(), AudioPlayerNotificationService.class);
        intent.putExtra(BestofferConstant.playpause, true);
        Application.get().startService(intent);
    }

    /**
     * Reloads the current track id and playing flag, then rebinds every row so each row's status
     * and play icon are reset by onBindViewHolder.
     */
    public void updateData() {
        try {
            if (PlayListArray.TrackDetails != null) {
                trackId = PlayListArray.TrackDetails.getId();
            }
            if (Application.getMp() != null) {
                isPlaying = Application.getMp().isPlaying();
            }
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the local path on every row with a matching id; on rebind the non-empty path takes
     * the first branch, so the row shows the delete icon in place of the circle.
     */
    public void downlaodCompleted(int offerID, String url) {
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i).getId() == offerID) {
                mValues.get(i).setOffer_url_local(url);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Changes nothing on the item; the rebind picks the icon from downloadingOffers and the local
     * path.
     */
    public void downlaodCanceled(int offerID) {
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i).getId() == offerID) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Stores the percentage on each matching row so the rebind passes it to the progress circle;
     * rows with other ids are untouched.
     */
    public void updateDownloadingPercentage(int offerID, int percentage) {
        try {
            for (int i = 0; i < mValues.size(); i++) {
                if (mValues.get(i).getId() == offerID) {
                    mValues.get(i).setDownload_percentage(percentage);
                    notifyItemChanged(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
