/*
 * Binds the views of a ChapterDetailsFragment layout to the fragment's fields and sends clicks
 * from six views to the fragment's single onClick, then undoes all of it in unbind. The
 * constructor looks up every id under the given root view. Utils.findRequiredView throws if an id
 * is missing, so the layout must contain all of them. Each clickable view is also kept in a
 * private field so unbind can detach its listener. unbind works once only: it clears target, and a
 * second call fails its guard with IllegalStateException.
 */
package com.priteren.librivox.audiobooks.Modules.ChapterDetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;

import com.priteren.librivox.audiobooks.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChapterDetailsFragment_ViewBinding<T extends ChapterDetailsFragment> implements Unbinder {
  /**
   * The fragment whose fields get filled. It is set to null at the end of unbind, which marks this
   * binding as cleared.
   */
  protected T target;

  /**
   * These raw view references are held only so unbind can remove their click listeners.
   * img_favouriteLinear has no field on the fragment, so its view is held only here.
   */
  private View imgFavouriteView;

  private View bookPlayView;

  private View bookFavouriteView;

  private View bookPlayTxtView;

  private View bookFavouriteTxtView;

  private View imgFavouriteLinearView;

  @UiThread
  public ChapterDetailsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable id: the view is found once as a plain View, cast for the
    // fragment's field, and then given a listener.
    View view;
    target.bookBgImage = Utils.findRequiredViewAsType(source, R.id.book_bg_image, "field 'bookBgImage'", ImageView.class);
    target.bookImage = Utils.findRequiredViewAsType(source, R.id.book_image, "field 'bookImage'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.bookAuthorName = Utils.findRequiredViewAsType(source, R.id.book_author_name, "field 'bookAuthorName'", TextView.class);
    target.bookReleasedDate = Utils.findRequiredViewAsType(source, R.id.book_released_date, "field 'bookReleasedDate'", TextView.class);
    target.bookDuration = Utils.findRequiredViewAsType(source, R.id.book_duration, "field 'bookDuration'", TextView.class);
    target.bookDetails = Utils.findRequiredViewAsType(source, R.id.book_details, "field 'bookDetails'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_favourite, "field 'imgFavourite' and method 'onClick'");
    target.imgFavourite = Utils.castView(view, R.id.img_favourite, "field 'imgFavourite'", ToggleButton.class);
    imgFavouriteView = view;
    // Every listener calls the same target.onClick, so the fragment must tell the clicked view
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_play, "field 'bookPlay' and method 'onClick'");
    target.bookPlay = Utils.castView(view, R.id.book_play, "field 'bookPlay'", LinearLayout.class);
    bookPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_favourite, "field 'bookFavourite' and method 'onClick'");
    target.bookFavourite = Utils.castView(view, R.id.book_favourite, "field 'bookFavourite'", LinearLayout.class);
    bookFavouriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_play_txt, "field 'bookPlayTxt' and method 'onClick'");
    target.bookPlayTxt = Utils.castView(view, R.id.book_play_txt, "field 'bookPlayTxt'", TextView.class);
    bookPlayTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.book_favourite_txt, "field 'bookFavouriteTxt' and method 'onClick'");
    target.bookFavouriteTxt = Utils.castView(view, R.id.book_favourite_txt, "field 'bookFavouriteTxt'", TextView.class);
    bookFavouriteTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.chapterAuthorLayout = Utils.findRequiredViewAsType(source, R.id.chapter_author_layout, "field 'chapterAuthorLayout'", LinearLayout.class);
    target.chapterReleasedDateLayout = Utils.findRequiredViewAsType(source, R.id.chapter_released_date_layout, "field 'chapterReleasedDateLayout'", LinearLayout.class);
    target.chapterDurationLayout = Utils.findRequiredViewAsType(source, R.id.chapter_duration_layout, "field 'chapterDurationLayout'", LinearLayout.class);
    target.chapterDetailsFavouriteLayout = Utils.findRequiredViewAsType(source, R.id.chapter_details_favourite_layout, "field 'chapterDetailsFavouriteLayout'", LinearLayout.class);
    // This view only gets a click handler; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.img_favouriteLinear, "method 'onClick'");
    imgFavouriteLinearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bookBgImage = null;
    target.bookImage = null;
    target.bookName = null;
    target.bookAuthorName = null;
    target.bookReleasedDate = null;
    target.bookDuration = null;
    target.bookDetails = null;
    target.imgFavourite = null;
    target.bookPlay = null;
    target.bookFavourite = null;
    target.bookPlayTxt = null;
    target.bookFavouriteTxt = null;
    target.chapterAuthorLayout = null;
    target.chapterReleasedDateLayout = null;
    target.chapterDurationLayout = null;
    target.chapterDetailsFavouriteLayout = null;

    // Clearing the listeners stops these views from calling back into the fragment after it has
    // let go of them.
    imgFavouriteView.setOnClickListener(null);
    imgFavouriteView = null;
    bookPlayView.setOnClickListener(null);
    bookPlayView = null;
    bookFavouriteView.setOnClickListener(null);
    bookFavouriteView = null;
    bookPlayTxtView.setOnClickListener(null);
    bookPlayTxtView = null;
    bookFavouriteTxtView.setOnClickListener(null);
    bookFavouriteTxtView = null;
    imgFavouriteLinearView.setOnClickListener(null);
    imgFavouriteLinearView = null;

    // Done last so that any later unbind call trips the guard at the top.
    this.target = null;
  }
}
