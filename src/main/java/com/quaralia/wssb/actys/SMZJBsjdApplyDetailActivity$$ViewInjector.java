/*
 * Connects SMZJBsjdApplyDetailActivity's fifteen view fields to the views found in source by their
 * layout ids, and makes taps on the correction button call correctBtnClick. inject looks up each
 * view in a fixed order, casts it to the field's declared type and stores it on target. reset puts
 * null back into the same fields, so the activity stops holding those views.
 */
package com.quaralia.wssb.actys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaralia.frame.R;

public class SMZJBsjdApplyDetailActivity$$ViewInjector<T extends SMZJBsjdApplyDetailActivity> implements ButterKnife.Injector<T> {
	/**
	 * Each findRequiredView call throws an exception naming the field when the id is missing from
	 * source, so a layout that lacks any one of these ids stops injection at that point instead of
	 * leaving a null field behind.
	 */
	@Override 
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup; each view is stored on target before the next
		// lookup overwrites it.
		View view;
		view = finder.findRequiredView(source, R.id.msb_banjian_title, "field 'banjianTitle'");
		// castView casts to whatever type the target field declares, such as TextView here, and
		// puts the description string into the error if the view has another type.
		target.banjianTitle = finder.castView(view, R.id.msb_banjian_title, "field 'banjianTitle'");
		view = finder.findRequiredView(source, R.id.msb_banjian_detail_apply_name, "field 'applyName'");
		target.applyName = finder.castView(view, R.id.msb_banjian_detail_apply_name, "field 'applyName'");
		view = finder.findRequiredView(source, R.id.msb_banjian_detail_apply_time, "field 'applyTime'");
		target.applyTime = finder.castView(view, R.id.msb_banjian_detail_apply_time, "field 'applyTime'");
		view = finder.findRequiredView(source, R.id.msb_banjian_detail_apply_progess, "field 'applyProgess'");
		target.applyProgess = finder.castView(view, R.id.msb_banjian_detail_apply_progess, "field 'applyProgess'");
		view = finder.findRequiredView(source, R.id.msb_banjian_detail_apply_material, "field 'applyMaterial'");
		target.applyMaterial = finder.castView(view, R.id.msb_banjian_detail_apply_material, "field 'applyMaterial'");
		view = finder.findRequiredView(source, R.id.msb_banjian_detail_material_rl, "field 'materialRl'");
		target.materialRl = finder.castView(view, R.id.msb_banjian_detail_material_rl, "field 'materialRl'");
		// The description names both the field and the click method because this one view serves
		// both bindings.
		view = finder.findRequiredView(source, R.id.msb_banjian_detail_correct_btn, "field 'correctBtn' and method 'correctBtnClick'");
		target.correctBtn = finder.castView(view, R.id.msb_banjian_detail_correct_btn, "field 'correctBtn'");
		// The debouncing listener ignores a second tap that arrives before the first has been
		// handled, so a quick double tap starts the correction screen once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.correctBtnClick();
			}
		});
		view = finder.findRequiredView(source, R.id.msb_banjian_detail_shenpi_time, "field 'shenpiTime'");
		target.shenpiTime = finder.castView(view, R.id.msb_banjian_detail_shenpi_time, "field 'shenpiTime'");
		view = finder.findRequiredView(source, R.id.msb_banjian_detail_shenpi_progess, "field 'shenpiProgess'");
		target.shenpiProgess = finder.castView(view, R.id.msb_banjian_detail_shenpi_progess, "field 'shenpiProgess'");
		view = finder.findRequiredView(source, R.id.msb_banjian_detail_shenpi_attach, "field 'shenpiAttach'");
		target.shenpiAttach = finder.castView(view, R.id.msb_banjian_detail_shenpi_attach, "field 'shenpiAttach'");
		view = finder.findRequiredView(source, R.id.msb_shenpi_attach_rl, "field 'shenpiAttachRl'");
		target.shenpiAttachRl = finder.castView(view, R.id.msb_shenpi_attach_rl, "field 'shenpiAttachRl'");
		view = finder.findRequiredView(source, R.id.msb_banjian_shenpi_ll, "field 'shenpiLl'");
		target.shenpiLl = finder.castView(view, R.id.msb_banjian_shenpi_ll, "field 'shenpiLl'");
		view = finder.findRequiredView(source, R.id.msb_banjian_pingjia_ratingBar, "field 'ratingBar'");
		target.ratingBar = finder.castView(view, R.id.msb_banjian_pingjia_ratingBar, "field 'ratingBar'");
		view = finder.findRequiredView(source, R.id.msb_banjian_pingjia_ll, "field 'pingjiaLl'");
		target.pingjiaLl = finder.castView(view, R.id.msb_banjian_pingjia_ll, "field 'pingjiaLl'");
		view = finder.findRequiredView(source, R.id.msb_banjian_manyidu_content, "field 'manyiduView'");
		target.manyiduView = finder.castView(view, R.id.msb_banjian_manyidu_content, "field 'manyiduView'");
	}

	/**
	 * Clears every field that inject set, in the same order.
	 */
	@Override 
	public void reset(T target) {
		target.banjianTitle = null;
		target.applyName = null;
		target.applyTime = null;
		target.applyProgess = null;
		target.applyMaterial = null;
		target.materialRl = null;
		target.correctBtn = null;
		target.shenpiTime = null;
		target.shenpiProgess = null;
		target.shenpiAttach = null;
		target.shenpiAttachRl = null;
		target.shenpiLl = null;
		target.ratingBar = null;
		target.pingjiaLl = null;
		target.manyiduView = null;
	}
}
