/*
 * Shows the chapters of one audiobook as rows, each with a 1-based index, name, description, a
 * download or delete control with a circular progress view, and a play control. Taps on the row or
 * the play icon move the chapter's status between STOP, PLAYING and PAUSE. From STOP the adapter
 * position goes to playMusic, from PAUSE the shared player from Application.getMp() resumes, and
 * from PLAYING it pauses, tells the host through the play-button callback and toggles the
 * notification service. Chapters with no local file need an internet check first. The owner calls
 * updateDownloadingPercentage, downlaodCompleted and downlaodCanceled to refresh download rows,
 * and updateData to resync trackId and isPlaying from the player.
 */
package com.priteren.librivox.audiobooks.Modules.HomeScreen.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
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
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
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

/**
 * Audio list details page's recycler view adapter
 * Purpose : Handel recycler view list and action's
 */
public class AudioListRecyclerViewAdapter extends RecyclerView.Adapter<AudioListRecyclerViewAdapter.ViewHolder> {
    /**
     * These fields are static, so all instances share the playing state.
     */
    private static boolean hasList, isPlaying;
    /**
     * Called after every pause made from this list so the host screen can redraw its own play
     * button.
     */
    private PlayButtonStateInterface playButtonStateInterface;
    /**
     * Receives the adapter position, i.e. the index in mValues, when a stopped chapter is started.
     */
    private PlayMusic playMusic;
    /**
     * Final, so the add and clear methods change its contents and never the reference;
     * getItemCount and onBindViewHolder always read the same list.
     */
    private final List<BestOffersPOJO> mValues = new ArrayList<>();
    /* Id for currently playing audio*/
    private static int trackId;
    /**
     * Status codes compared against BestOffersPOJO.getStatus(), so a chapter's state is STOP 0,
     * PLAYING 1 or PAUSE 2.
     */
    private static int PLAYING = 1, STOP = 0, PAUSE = 2;
    /**
     * Passed to DownloadConstants.download with every download started from this list.
     */
    private String store_id;
    Context context;

    /**
     * AudioListRecyclerViewAdapter class constructor
     *
     * @param context base context
     */
    public AudioListRecyclerViewAdapter(Context context, PlayMusic playMusic, PlayButtonStateInterface playButtonStateInterface, String store_id) {
        // Because trackId and isPlaying are static, building a new adapter resyncs them for every
        // live instance. Any exception is printed and swallowed, so later assignments such as
        // store_id are skipped if an earlier step throws.
        try {
            this.context = context;
            this.playMusic = playMusic;
            this.playButtonStateInterface = playButtonStateInterface;

            // With no loaded track, trackId keeps its previous static value, which starts at 0.
            if (PlayListArray.TrackDetails != null)
                trackId = PlayListArray.TrackDetails.getId();
            this.store_id = store_id;
            /* To know currently playing status*/
            if (Application.getMp() != null)
                isPlaying = Application.getMp().isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching to the parent, since RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_bestoffers_raw, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mValues != null && mValues.size() > 0) {
            // The item's index is overwritten on each bind with the 1-based position, so position
            // 0 becomes index 1 and shows "#1".
            holder.mItem = mValues.get(position);
            /*Setting chapter name*/
            holder.store_name.setText(holder.mItem.getOffer_name());
            /*Setting Chapter description*/
            holder.category_name.setText(holder.mItem.getDescription());
            /*Chapter number*/
            holder.mItem.setIndex(position + 1);
            holder.trackIndex.setText("#" + String.valueOf(position + 1));

            /*download progress*/
            holder.progressView.setProgress(holder.mItem.getDownload_percentage());

            // A non-empty local path means the MP3 is on the device. The empty string written
            // after a delete counts as not downloaded.
            if (holder.mItem.getOffer_url_local() != null && holder.mItem.getOffer_url_local().length() > 0) {
                /*MP3 has downloaded, hence the delete option is shown*/

                Glide.with(context)
                        .load(R.drawable.ic_delete)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.ic_delete)
                        .error(R.drawable.ic_delete)
                        .into(holder.download);
                holder.download.setVisibility(View.VISIBLE);
                holder.progressView.setVisibility(View.GONE);
            } else {
                // A chapter whose id is a key in the shared downloadingOffers map shows progress
                // in place of the button.
                if (DownloadConstants.downloadingOffers.keySet().contains(holder.mItem.getId())) {
                    holder.download.setVisibility(View.GONE);
                    holder.progressView.setVisibility(View.VISIBLE);
                } else {
                    // Re-enabled on each bind because holders are recycled across rows.
                    holder.download.setEnabled(true);
                    holder.download.setClickable(true);
                    Glide.with(context)
                            .load(R.drawable.ic_download)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.ic_download)
                            .error(R.drawable.ic_download)
                            .into(holder.download);
                    holder.download.setVisibility(View.VISIBLE);
                    holder.progressView.setVisibility(View.GONE);
                }

            }

            /*When we click on download or delete option*/
            holder.download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The local path is read at click time, so a download that finished after
                    // binding already counts here.
                    if (holder.mItem.getOffer_url_local() != null && holder.mItem.getOffer_url_local().length() > 0) {
                        deleteConfirmation(holder.mItem, position);
                    } else {
                        if (Utils.checkForceInternetConnection(context)) {
                            // A download starts only when no entry exists for this id, so repeated
                            // taps do not queue a second one.
                            if (DownloadConstants.downloadingOffers.get(holder.mItem.getId()) == null) {
                                DownloadConstants.download(holder.mItem, holder.mItem.getId(),store_id);
                                // The progress view is shown at 0 straight away, before the first
                                // percentage callback arrives.
                                holder.download.setVisibility(View.GONE);
                                holder.progressView.setVisibility(View.VISIBLE);
                                holder.progressView.setProgress(0);
                            }
                        }
                    }
                }
            });

            /*Whenever user clicks on the chapter*/
            holder.offerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Downloaded chapters toggle with no connectivity check. Example: STOP
                        // becomes PLAYING with playMusic(position), the next tap makes it PAUSE
                        // with pause(), and the next makes it PLAYING again with start().
                        if (holder.mItem.getOffer_url_local() != null && holder.mItem.getOffer_url_local().length() > 0) {
                            if (holder.mItem.getStatus() != PLAYING) {
                                if (holder.mItem.getStatus() == PAUSE) {
                                    holder.mItem.setStatus(PLAYING);
                                    trackId = holder.mItem.getId();
                                    isPlaying = true;
                                    // If getMp() returns null here, the NullPointerException is
                                    // caught below and only printed.
                                    Application.getMp().start();
                                } else if (holder.mItem.getStatus() == STOP) {
                                    holder.mItem.setStatus(PLAYING);
                                    trackId = holder.mItem.getId();
                                    isPlaying = true;
                                    playMusic.playMusic(position);
                                }
                            } else {
                                Application.getMp().pause();
                                isPlaying = false;
                                holder.mItem.setStatus(PAUSE);
                                playButtonStateInterface.updatePlayButtonState();
                                // Sends the notification service a play/pause toggle so its
                                // controls match the paused state.
                                updateNotificationPlayPause();
                            }
                        } else {
                            // Streamed chapters need a connection for every toggle, including
                            // pause. With no connection, nothing changes except the rebind below.
                            if (Utils.checkForceInternetConnection(context)) {
                                if (holder.mItem.getStatus() != PLAYING) {
                                    if (holder.mItem.getStatus() == PAUSE) {
                                        holder.mItem.setStatus(PLAYING);
                                        trackId = holder.mItem.getId();
                                        isPlaying = true;
                                        Application.getMp().start();
                                    } else if (holder.mItem.getStatus() == STOP) {
                                        holder.mItem.setStatus(PLAYING);
                                        trackId = holder.mItem.getId();
                                        isPlaying = true;
                                        playMusic.playMusic(position);
                                    }
                                } else {
                                    Application.getMp().pause();
                                    isPlaying = false;
                                    holder.mItem.setStatus(PAUSE);
                                    playButtonStateInterface.updatePlayButtonState();
                                    updateNotificationPlayPause();
                                }
                            }
                        }
                        // All rows are rebound because every row's status is rebuilt from the
                        // shared trackId and isPlaying.
                        notifyItemChanged(position);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Applies the same STOP, PAUSE and PLAYING transitions as a tap on the row.
            holder.play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (holder.mItem.getOffer_url_local() != null && holder.mItem.getOffer_url_local().length() > 0) {

                            if (holder.mItem.getStatus() != PLAYING) {
                                if (holder.mItem.getStatus() == PAUSE) {
                                    holder.mItem.setStatus(PLAYING);
                                    trackId = holder.mItem.getId();
                                    isPlaying = true;
                                    Application.getMp().start();
                                } else if (holder.mItem.getStatus() == STOP) {
                                    holder.mItem.setStatus(PLAYING);
                                    trackId = holder.mItem.getId();
                                    isPlaying = true;
                                    playMusic.playMusic(position);
                                }
                            } else {
                                // Unlike the row tap, the play button pauses the player only when
                                // it reports it is playing. The status still becomes PAUSE either
                                // way.
                                if (Application.getMp().isPlaying()) {
                                    Application.getMp().pause();
                                }
                                isPlaying = false;
                                holder.mItem.setStatus(PAUSE);
                                playButtonStateInterface.updatePlayButtonState();
                                updateNotificationPlayPause();
                            }
                        } else {
                            if (Utils.checkForceInternetConnection(context)) {
                                if (holder.mItem.getStatus() != PLAYING) {
                                    if (holder.mItem.getStatus() == PAUSE) {
                                        holder.mItem.setStatus(PLAYING);
                                        trackId = holder.mItem.getId();
                                        isPlaying = true;
                                        Application.getMp().start();
                                    } else if (holder.mItem.getStatus() == STOP) {
                                        holder.mItem.setStatus(PLAYING);
                                        trackId = holder.mItem.getId();
                                        isPlaying = true;
                                        playMusic.playMusic(position);
                                    }
                                } else {
                                    if (Application.getMp().isPlaying()) {
                                        Application.getMp().pause();
                                    }
                                    isPlaying = false;
                                    holder.mItem.setStatus(PAUSE);
                                    playButtonStateInterface.updatePlayButtonState();
                                    updateNotificationPlayPause();
                                }
                            }
                        }

                        // All rows are rebound so that the previously playing row drops back to
                        // the play icon.
                        notifyItemChanged(position);
                        notifyDataSetChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Row status is rebuilt from the shared isPlaying and trackId on every bind, so a
            // status set by a click lasts only until the next bind. The current chapter paused
            // here keeps PAUSE, so its next tap resumes the player.
            if (isPlaying || trackId != holder.mItem.getId() || holder.mItem.getStatus() != PAUSE) {
                // Example: with isPlaying true and trackId 7, the row with id 7 becomes PLAYING
                // and every other row becomes STOP. With isPlaying false, only row 7 may keep
                // PAUSE.
                holder.mItem.setStatus(isPlaying && trackId == holder.mItem.getId() ? PLAYING : STOP);
            }
            // The icon follows the status just computed, not the status set by the last click.
            if (holder.mItem.getStatus() == PLAYING) {
                Glide.with(context)
                        .load(R.drawable.ic_audio_playing)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.play);
            } else {
                Glide.with(context)
                        .load(R.drawable.ic_play)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.play);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Adding offer list
     *
     * @param data {@link BestOffersPOJO}
     */
    public void addBestOffersdata(BestOffersPOJO data) {
        // Appends one chapter and redraws the whole list.
        try {
            mValues.add(data);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adding offer list
     *
     * @param mValues list of {@link BestOffersPOJO}
     */
    public void addBestOffersdata(List<BestOffersPOJO> mValues) {
        try {
            // The list is emptied before copying, so the given list replaces the current rows.
            this.mValues.clear();
            this.mValues.addAll(mValues);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To clear list
     */
    public void clearAllList() {
        try {
            // Leaves the shared trackId and isPlaying untouched.
            mValues.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To update currently playing audio information
     */
    public void updateData() {
        // Call this after the player changes outside this list, for example when another chapter
        // starts, so every row's icon matches the player.
        try {
            if (PlayListArray.TrackDetails != null)
                trackId = PlayListArray.TrackDetails.getId();
            // With no player, isPlaying keeps its last static value.
            if (Application.getMp() != null)
                isPlaying = Application.getMp().isPlaying();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Caches the row's views once per holder. mItem is reassigned on every bind, and the click
     * listeners read it at click time.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        TextView trackIndex, store_name, category_name;
        ImageView download, play;
        RelativeLayout offerLayout;
        CircleProgressView progressView;
        public BestOffersPOJO mItem;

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
     * Getting book details
     *
     * @param position clicked position
     * @return Book details
     */
    public BestOffersPOJO getBestoffersDetails(int position) {
        // Reads straight from the list, so an out-of-range position throws
        // IndexOutOfBoundsException.
        return mValues.get(position);
    }


    /**
     * Starts AudioPlayerNotificationService with the playpause extra set to true, using the
     * application object as context so no activity is needed.
     */
    public void updateNotificationPlayPause() {
        Intent intent = new Intent(Application.get(), AudioPlayerNotificationService.class);
        intent.putExtra(BestofferConstant.playpause, true);
        Application.get().startService(intent);
    }

    /**
     * Updating downloading percentage while user downoading an audio
     *
     * @param offerId    id of the audio being downloaded
     * @param percentage downloaded percentage
     */
    public void updateDownloadingPercentage(int offerId, int percentage) {
        // Every item with a matching id is updated, and only that row is rebound. The stored
        // percentage is what onBindViewHolder passes to the progress view.
        try {
            for (int i = 0; i < mValues.size(); i++) {
                if (mValues.get(i).getId() == offerId) {
                    mValues.get(i).setDownload_percentage(percentage);
                    notifyItemChanged(i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method which will be called after download completes
     *
     * @param offerId id of the downloaded audio
     * @param url     local path of the downloaded audio
     */
    public void downlaodCompleted(int offerId, String url) {
        // Setting the local path makes the next bind of that row show the delete icon, whatever
        // downloadingOffers still holds.
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i).getId() == offerId) {
                mValues.get(i).setOffer_url_local(url);
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Method will be triggered when download cancels
     *
     * @param offerId id of the canceled audio
     */
    public void downlaodCanceled(int offerId) {
        // Only rebinds the row; it shows the download icon again once its id is no longer a key in
        // downloadingOffers.
        for (int i = 0; i < mValues.size(); i++) {
            if (mValues.get(i).getId() == offerId) {
                notifyItemChanged(i);
            }
        }
    }

    /**
     * Method to show delete confirmation
     *
     * @param mItem    audio to delete
     * @param position position of the audio
     */
    public void deleteConfirmation(final BestOffersPOJO mItem, int position) {
        try {
            // The dialog uses the adapter's context, and a failure to build or show it is printed
            // and swallowed.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            // The message is CommanConstants.delete followed by the chapter name and a question
            // mark.
            builder.setMessage(CommanConstants.delete + mItem.getOffer_name() + "?");

            // Tapping outside or pressing back closes the dialog with no deletion.
            builder.setCancelable(true);


            builder.setPositiveButton(
                    "Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            // deleteOffer needs the local path to find the file; it is cleared
                            // afterwards so the row rebinds with the download icon.
                            addBestOffersdata(dbGetData.deleteOffer(mItem));
                            mItem.setOffer_url_local("");
                        }
                    });
            // "No" only closes the dialog, leaving the file and row as they were.
            builder.setNegativeButton(
                    "No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog alert11 = builder.create();
            alert11.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
