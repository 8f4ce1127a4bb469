/*
 * Connects the player fragment's fields to the views of an inflated layout, routes their clicks to
 * the fragment's onClick, and undoes all of this on unbind. The constructor looks up each view by
 * id in source, casts it to the field's type and stores it on target. Eleven of those views also
 * get a debounced click listener and are remembered in private fields. unbind may be called at
 * most once; afterwards target holds nulls and those views no longer call back into it.
 */
package com.priteren.librivox.audiobooks.Modules.MusicPlayer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.priteren.librivox.audiobooks.R;
import com.eralp.circleprogressview.CircleProgressView;
import com.google.android.gms.ads.AdView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioPlayerFragment_ViewBinding<T extends AudioPlayerFragment> implements Unbinder {
  /**
   * Set by the constructor and cleared as the last step of unbind; a null value here is what marks
   * the bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these eleven fields keeps one view that received a click listener, so unbind can
   * detach that listener later without looking the view up again.
   */
  private View view2131296712;

  private View view2131296704;

  private View view2131296312;

  private View view2131296324;

  private View view2131296700;

  private View view2131296713;

  private View view2131296710;

  private View view2131296711;

  private View view2131296571;

  private View view2131296309;

  private View view2131296306;

  /**
   * Must run on the UI thread after the layout is inflated. The final parameter target is the
   * reference that each listener below captures.
   */
  @UiThread
  public AudioPlayerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if source has no view with that id or the view is not of the given
    // class. The quoted string names the field in that error, so a layout change fails here at
    // bind time instead of later through a null field.
    target.audioTrackIndex = Utils.findRequiredViewAsType(source, R.id.track_index, "field 'audioTrackIndex'", TextView.class);
    target.audioBookName = Utils.findRequiredViewAsType(source, R.id.audio_book_name, "field 'audioBookName'", TextView.class);
    target.audioBookAuthorName = Utils.findRequiredViewAsType(source, R.id.audio_book_author_name, "field 'audioBookAuthorName'", TextView.class);
    target.playerFooterBg = Utils.findRequiredViewAsType(source, R.id.player_footer_bg, "field 'playerFooterBg'", RelativeLayout.class);
    target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btnPlay, "field 'btnPlay'", ImageView.class);
    target.trackImageBg = Utils.findRequiredViewAsType(source, R.id.track_image_bg, "field 'trackImageBg'", ImageView.class);
    target.trackImage = Utils.findRequiredViewAsType(source, R.id.track_image, "field 'trackImage'", ImageView.class);
    target.trackBookAuthor = Utils.findRequiredViewAsType(source, R.id.track_book_author, "field 'trackBookAuthor'", TextView.class);
    target.trackBookTitle = Utils.findRequiredViewAsType(source, R.id.track_book_title, "field 'trackBookTitle'", TextView.class);
    target.trackName = Utils.findRequiredViewAsType(source, R.id.track_name, "field 'trackName'", TextView.class);
    target.trackDetails = Utils.findRequiredViewAsType(source, R.id.track_details, "field 'trackDetails'", TextView.class);
    target.trackProgressTime = Utils.findRequiredViewAsType(source, R.id.track_progress_time, "field 'trackProgressTime'", TextView.class);
    target.trackTotalTime = Utils.findRequiredViewAsType(source, R.id.track_total_time, "field 'trackTotalTime'", TextView.class);
    // A view that also takes clicks is found once, cast into the target field and kept in a
    // private field, because that same instance gets the listener now and has it removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.track_play, "field 'trackPlay' and method 'onClick'");
    target.trackPlay = Utils.castView(view, R.id.track_play, "field 'trackPlay'", ImageView.class);
    view2131296712 = view;
    // The debouncing listener ignores a click that arrives before the previous click's re-enable
    // has been posted back to the main thread, and this holds across all such listeners. So two
    // quick taps on different buttons produce a single onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.track_download, "field 'track_download' and method 'onClick'");
    target.track_download = Utils.castView(view, R.id.track_download, "field 'track_download'", ImageView.class);
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_player_fram, "field 'audioPlayerFram' and method 'onClick'");
    target.audioPlayerFram = Utils.castView(view, R.id.audio_player_fram, "field 'audioPlayerFram'", RelativeLayout.class);
    view2131296312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_details_button, "field 'bookDetailsButton' and method 'onClick'");
    target.bookDetailsButton = Utils.castView(view, R.id.book_details_button, "field 'bookDetailsButton'", TextView.class);
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The seek bar, like the other views fetched with findRequiredViewAsType, gets no listener
    // here and is not among the views whose listeners unbind removes.
    target.songProgressBar = Utils.findRequiredViewAsType(source, R.id.songProgressBar, "field 'songProgressBar'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.track_back_30, "field 'trackBack30' and method 'onClick'");
    target.trackBack30 = Utils.castView(view, R.id.track_back_30, "field 'trackBack30'", ImageView.class);
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.track_previous, "field 'trackPrevious' and method 'onClick'");
    target.trackPrevious = Utils.castView(view, R.id.track_previous, "field 'trackPrevious'", ImageView.class);
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.track_next, "field 'trackNext' and method 'onClick'");
    target.trackNext = Utils.castView(view, R.id.track_next, "field 'trackNext'", ImageView.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.track_next_30, "field 'trackNext30' and method 'onClick'");
    target.trackNext30 = Utils.castView(view, R.id.track_next_30, "field 'trackNext30'", ImageView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.player_toolbar, "field 'playerToolbar' and method 'onClick'");
    target.playerToolbar = Utils.castView(view, R.id.player_toolbar, "field 'playerToolbar'", RelativeLayout.class);
    view2131296571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the no-argument onClick, so unlike the other ten it does not pass
        // the clicked view.
        target.onClick();
      }
    });
    target.detailsScrollView = Utils.findRequiredViewAsType(source, R.id.details_scroll_view, "field 'detailsScrollView'", NestedScrollView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    target.progressBarToolbar = Utils.findRequiredViewAsType(source, R.id.progressBar_toolbar, "field 'progressBarToolbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.audio_cancel_button, "field 'audioCancelButton' and method 'onClick'");
    target.audioCancelButton = Utils.castView(view, R.id.audio_cancel_button, "field 'audioCancelButton'", ImageView.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.audio_book_chapter_list, "field 'audioBookChapterList' and method 'onClick'");
    target.audioBookChapterList = Utils.castView(view, R.id.audio_book_chapter_list, "field 'audioBookChapterList'", ImageView.class);
    view2131296306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.audioBookNameTitle = Utils.findRequiredViewAsType(source, R.id.audio_book_name_title, "field 'audioBookNameTitle'", TextView.class);
    target.playerOpenTitle = Utils.findRequiredViewAsType(source, R.id.player_open_title, "field 'playerOpenTitle'", RelativeLayout.class);
    target.progressBarPlayer = Utils.findRequiredViewAsType(source, R.id.progressBar_player, "field 'progressBarPlayer'", ProgressBar.class);
    target.chapDownloadCircleProgressView = Utils.findRequiredViewAsType(source, R.id.chap_download_circle_progress_view, "field 'chapDownloadCircleProgressView'", CircleProgressView.class);
    target.trackIndexNumber = Utils.findRequiredViewAsType(source, R.id.track_index_number, "field 'trackIndexNumber'", TextView.class);
    // Any lookup that throws aborts the constructor, leaving earlier fields set on target and
    // later ones untouched, and no binder object exists to unbind them.
    target.adBannerViewFragment = Utils.findRequiredViewAsType(source, R.id.ad_banner_view_fragment, "field 'adBannerViewFragment'", AdView.class);
  }

  /**
   * Subclasses that override unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and fails here before touching any view, since the private
    // view fields are already null and would otherwise throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    // Clears every field the constructor set, including the eleven clickable ones, so the fragment
    // no longer references views from the old layout.
    target.audioTrackIndex = null;
    target.audioBookName = null;
    target.audioBookAuthorName = null;
    target.playerFooterBg = null;
    target.btnPlay = null;
    target.trackImageBg = null;
    target.trackImage = null;
    target.trackBookAuthor = null;
    target.trackBookTitle = null;
    target.trackName = null;
    target.trackDetails = null;
    target.trackProgressTime = null;
    target.trackTotalTime = null;
    target.trackPlay = null;
    target.track_download = null;
    target.audioPlayerFram = null;
    target.bookDetailsButton = null;
    target.songProgressBar = null;
    target.trackBack30 = null;
    target.trackPrevious = null;
    target.trackNext = null;
    target.trackNext30 = null;
    target.playerToolbar = null;
    target.detailsScrollView = null;
    target.linearLayout2 = null;
    target.progressBarToolbar = null;
    target.audioCancelButton = null;
    target.audioBookChapterList = null;
    target.audioBookNameTitle = null;
    target.playerOpenTitle = null;
    target.progressBarPlayer = null;
    target.chapDownloadCircleProgressView = null;
    target.trackIndexNumber = null;
    target.adBannerViewFragment = null;

    // Removing each listener breaks the link from the view to its listener, whose captured target
    // would otherwise stay reachable through the view. The field is nulled right after, so this
    // object also drops the view.
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296571.setOnClickListener(null);
    view2131296571 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
    view2131296306.setOnClickListener(null);
    view2131296306 = null;

    // Set only after every step above has succeeded; this is the value the null check at the top
    // reads.
    this.target = null;
  }
}
