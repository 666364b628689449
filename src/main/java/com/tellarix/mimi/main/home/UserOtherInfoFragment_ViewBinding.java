/*
 * Binds 24 views of the user info layout in source to fields of an UserOtherInfoFragment, and
 * wires 15 of them so that a click on any of them calls the fragment's single onClick with the
 * clicked view. The constructor must run once the layout exists. Every lookup is required, so a
 * missing id or a view of the wrong type stops binding with an error naming the field. unbind
 * undoes both halves: it clears the fragment's fields, then detaches each listener, and it may run
 * only once per binding.
 */
package com.tellarix.mimi.main.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tellarix.mimi.R;
import com.tellarix.mimi.widget.NoScrollListView;

public class UserOtherInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private UserOtherInfoFragment target;

  /**
   * Each ...ClickView field keeps the view that got a listener. unbind nulls the fragment's fields
   * before it detaches the listeners, so it cannot read these views back from the fragment.
   */
  private View tvNameClickView;
  private View llGenderClickView;
  private View tvSignatureClickView;
  private View tvJobClickView;
  private View tvJob2ClickView;
  private View tvCompanyClickView;
  private View tvHometownClickView;
  private View tvLocationClickView;
  private View tvTagClickView;
  private View tvSportClickView;
  private View tvMusicClickView;
  private View tvFoodClickView;
  private View tvTelevisionClickView;
  private View tvTravelClickView;
  private View tvBookClickView;

  /**
   * Must run on the main thread because it touches views. For each clickable view, the shared
   * local view carries the lookup from findRequiredView through castView into its click field.
   * Plain fields use findRequiredViewAsType, which does the lookup and the type check in one call.
   */
  @UiThread
  public UserOtherInfoFragment_ViewBinding(final UserOtherInfoFragment target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error raised when the id is absent from source, so it
    // names both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameClickView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onClick once. Every clickable view calls the same
    // target.onClick, and p0, the tapped view, is the only clue to which one was hit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHeartNum = Utils.findRequiredViewAsType(source, R.id.tv_heart_num, "field 'tvHeartNum'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvHoroscope = Utils.findRequiredViewAsType(source, R.id.tv_horoscope, "field 'tvHoroscope'", TextView.class);
    // llGender is the only clickable view cast to LinearLayout. The cast fails if the layout
    // declares a different view type at that id.
    view = Utils.findRequiredView(source, R.id.ll_gender, "field 'llGender' and method 'onClick'");
    target.llGender = Utils.castView(view, R.id.ll_gender, "field 'llGender'", LinearLayout.class);
    llGenderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title and hint views such as tvHint and tvSignatureTitle get no listener, so they have no
    // click field. unbind only nulls them.
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvSignatureTitle = Utils.findRequiredViewAsType(source, R.id.tv_signature_title, "field 'tvSignatureTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'tvSignature' and method 'onClick'");
    target.tvSignature = Utils.castView(view, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    tvSignatureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'tvMsgTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_job, "field 'tvJob' and method 'onClick'");
    target.tvJob = Utils.castView(view, R.id.tv_job, "field 'tvJob'", TextView.class);
    tvJobClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job2, "field 'tvJob2' and method 'onClick'");
    target.tvJob2 = Utils.castView(view, R.id.tv_job2, "field 'tvJob2'", TextView.class);
    tvJob2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    tvCompanyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hometown, "field 'tvHometown' and method 'onClick'");
    target.tvHometown = Utils.castView(view, R.id.tv_hometown, "field 'tvHometown'", TextView.class);
    tvHometownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onClick'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    tvLocationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag, "field 'tvTag' and method 'onClick'");
    target.tvTag = Utils.castView(view, R.id.tv_tag, "field 'tvTag'", TextView.class);
    tvTagClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvInterestTitle = Utils.findRequiredViewAsType(source, R.id.tv_interest_title, "field 'tvInterestTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sport, "field 'tvSport' and method 'onClick'");
    target.tvSport = Utils.castView(view, R.id.tv_sport, "field 'tvSport'", TextView.class);
    tvSportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_music, "field 'tvMusic' and method 'onClick'");
    target.tvMusic = Utils.castView(view, R.id.tv_music, "field 'tvMusic'", TextView.class);
    tvMusicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_food, "field 'tvFood' and method 'onClick'");
    target.tvFood = Utils.castView(view, R.id.tv_food, "field 'tvFood'", TextView.class);
    tvFoodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_television, "field 'tvTelevision' and method 'onClick'");
    target.tvTelevision = Utils.castView(view, R.id.tv_television, "field 'tvTelevision'", TextView.class);
    tvTelevisionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_travel, "field 'tvTravel' and method 'onClick'");
    target.tvTravel = Utils.castView(view, R.id.tv_travel, "field 'tvTravel'", TextView.class);
    tvTravelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_book, "field 'tvBook' and method 'onClick'");
    target.tvBook = Utils.castView(view, R.id.tv_book, "field 'tvBook'", TextView.class);
    tvBookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_question_title, "field 'tvQuestionTitle'", TextView.class);
    // lvQuestion must be a NoScrollListView from this app's widget package. A plain ListView at
    // that id fails the type check.
    target.lvQuestion = Utils.findRequiredViewAsType(source, R.id.lv_question, "field 'lvQuestion'", NoScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserOtherInfoFragment target = this.target;
    // This check enforces the once-only rule. After the first call this.target is null, so any
    // later call throws here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's references lets it drop the views after unbind. From then on, any use
    // of these fields inside the fragment sees null.
    target.tvName = null;
    target.tvHeartNum = null;
    target.tvGender = null;
    target.tvHoroscope = null;
    target.llGender = null;
    target.tvHint = null;
    target.tvSignatureTitle = null;
    target.tvSignature = null;
    target.tvMsgTitle = null;
    target.tvJob = null;
    target.tvJob2 = null;
    target.tvCompany = null;
    target.tvHometown = null;
    target.tvLocation = null;
    target.tvTag = null;
    target.tvInterestTitle = null;
    target.tvSport = null;
    target.tvMusic = null;
    target.tvFood = null;
    target.tvTelevision = null;
    target.tvTravel = null;
    target.tvBook = null;
    target.tvQuestionTitle = null;
    target.lvQuestion = null;

    // Each anonymous listener captured target, so removing the listener drops that reference from
    // the view. The click fields are then cleared too, leaving the binding holding no views.
    tvNameClickView.setOnClickListener(null);
    tvNameClickView = null;
    llGenderClickView.setOnClickListener(null);
    llGenderClickView = null;
    tvSignatureClickView.setOnClickListener(null);
    tvSignatureClickView = null;
    tvJobClickView.setOnClickListener(null);
    tvJobClickView = null;
    tvJob2ClickView.setOnClickListener(null);
    tvJob2ClickView = null;
    tvCompanyClickView.setOnClickListener(null);
    tvCompanyClickView = null;
    tvHometownClickView.setOnClickListener(null);
    tvHometownClickView = null;
    tvLocationClickView.setOnClickListener(null);
    tvLocationClickView = null;
    tvTagClickView.setOnClickListener(null);
    tvTagClickView = null;
    tvSportClickView.setOnClickListener(null);
    tvSportClickView = null;
    tvMusicClickView.setOnClickListener(null);
    tvMusicClickView = null;
    tvFoodClickView.setOnClickListener(null);
    tvFoodClickView = null;
    tvTelevisionClickView.setOnClickListener(null);
    tvTelevisionClickView = null;
    tvTravelClickView.setOnClickListener(null);
    tvTravelClickView = null;
    tvBookClickView.setOnClickListener(null);
    tvBookClickView = null;
  }
}
