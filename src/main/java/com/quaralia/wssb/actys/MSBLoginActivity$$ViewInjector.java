/*
 * Binds MSBLoginActivity's views once its layout is set. Each findRequiredView looks up a view by
 * id and fails if it is absent, and castView converts it to the field's type. The login button and
 * the register text also get click listeners that call loginClick and registClick. reset nulls all
 * four bound fields so the views are no longer held.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBLoginActivity$$ViewInjector<T extends MSBLoginActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        target.nameEdit = finder.castView(finder.findRequiredView(source, R.id.msb_login_name, "field 'nameEdit'"), R.id.msb_login_name, "field 'nameEdit'");
        target.passwordEdit = finder.castView(finder.findRequiredView(source, R.id.msb_login_password, "field 'passwordEdit'"), R.id.msb_login_password, "field 'passwordEdit'");
        // Looked up once into the shared local because the same view feeds both the loginBtn field
        // and its click listener; the local is then reused for the register text.
        view = finder.findRequiredView(source, R.id.msb_login_btn, "field 'loginBtn' and method 'loginClick'");
        target.loginBtn = finder.castView(view, R.id.msb_login_btn, "field 'loginBtn'");
        // A debouncing listener filters rapid repeated taps, so a double tap does not call
        // loginClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.loginClick();
            }
        });
        view = finder.findRequiredView(source, R.id.msb_login_text_regist, "field 'registText' and method 'registClick'");
        target.registText = finder.castView(view, R.id.msb_login_text_regist, "field 'registText'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.registClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.nameEdit = null;
        target.passwordEdit = null;
        target.loginBtn = null;
        target.registText = null;
    }
}
