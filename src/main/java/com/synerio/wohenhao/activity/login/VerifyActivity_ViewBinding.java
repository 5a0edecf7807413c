package com.synerio.wohenhao.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synerio.wohenhao.R;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  private View viewTxtTitleLeft;

  private View viewVerifyNext;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_title_left, "field 'mTxtTitleLeft' and method 'back'");
    target.mTxtTitleLeft = Utils.castView(view, R.id.txt_title_left, "field 'mTxtTitleLeft'", TextView.class);
    viewTxtTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTxtVerifyPhone = Utils.findRequiredViewAsType(source, R.id.txt_verify_phone, "field 'mTxtVerifyPhone'", TextView.class);
    target.mEdtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'mEdtVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_next, "field 'mVerifyNext' and method 'verifyNext'");
    target.mVerifyNext = Utils.castView(view, R.id.verify_next, "field 'mVerifyNext'", TextView.class);
    viewVerifyNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.verifyNext();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtTitle = null;
    target.mTxtTitleLeft = null;
    target.mTxtVerifyPhone = null;
    target.mEdtVerifyCode = null;
    target.mVerifyNext = null;

    viewTxtTitleLeft.setOnClickListener(null);
    viewTxtTitleLeft = null;
    viewVerifyNext.setOnClickListener(null);
    viewVerifyNext = null;
  }
}
