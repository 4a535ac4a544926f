/*
 * Binds MSBRegistActivity's six fields to the registration layout. Each required view is found by
 * id, failing if absent, and cast to the field's type. The avatar image and the register button
 * also get click listeners that call imageClick and registClick. reset sets every bound field back
 * to null.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class MSBRegistActivity$$ViewInjector<T extends MSBRegistActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.accountText = finder.castView(finder.findRequiredView(source, R.id.msb_regist_account, "field 'accountText'"), R.id.msb_regist_account, "field 'accountText'");
        target.phoneText = finder.castView(finder.findRequiredView(source, R.id.msb_regist_phone, "field 'phoneText'"), R.id.msb_regist_phone, "field 'phoneText'");
        // Looked up once into the shared local because it feeds both the imageView field and its
        // click listener; the local is reused later for the register button.
        view = finder.findRequiredView(source, R.id.msb_regist_image, "field 'imageView' and method 'imageClick'");
        target.imageView = finder.castView(view, R.id.msb_regist_image, "field 'imageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imageClick();
            }
        });
        target.passwordText = finder.castView(finder.findRequiredView(source, R.id.msb_regist_password, "field 'passwordText'"), R.id.msb_regist_password, "field 'passwordText'");
        target.confirmPasswordText = finder.castView(finder.findRequiredView(source, R.id.msb_regist_confirm_password, "field 'confirmPasswordText'"), R.id.msb_regist_confirm_password, "field 'confirmPasswordText'");
        view = finder.findRequiredView(source, R.id.msb_regist_btn, "field 'registBtn' and method 'registClick'");
        target.registBtn = finder.castView(view, R.id.msb_regist_btn, "field 'registBtn'");

        // Debouncing filters rapid repeated taps, so a double tap does not submit the registration
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.registClick();
            }
        });
    }

    @Override
    public void reset(T target) {
        target.accountText = null;
        target.phoneText = null;
        target.imageView = null;
        target.passwordText = null;
        target.confirmPasswordText = null;
        target.registBtn = null;
    }
}
