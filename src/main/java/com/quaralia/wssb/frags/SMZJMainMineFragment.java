/*
 * Drives the personal page: it shows the cached avatar and a login greeting, sends taps on each
 * entry row to its list, web or settings screen, and lets the user replace the avatar. The avatar
 * flow is a chain of activity results. A tap on the avatar opens an action sheet, where item 0
 * starts the camera and item 1 the gallery picker. A gallery pick goes on to a square crop
 * request, and the bitmap from a camera shot or a crop is saved to a file, shown at once and
 * uploaded. A successful upload stores the server's photo URL under the key initData reads, and
 * onVisible reloads when the stored login id no longer matches the greeting.
 */
package com.quaralia.wssb.frags;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.quaralia.actionsheet.ActionSheetDialog;
import com.quaralia.frame.R;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.config.store.ConfigUtil;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.mobileoa.actys.MOABaseFragment;
import com.quaralia.mobileoa.actys.MOASettingActivity;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.wssb.actys.MSBYuyueListActivity;
import com.quaralia.wssb.actys.SMZJBsjdApplyListActivity;
import com.quaralia.wssb.actys.SMZJCollectListActivity;
import com.quaralia.wssb.actys.SMZJTszxListActivity;
import com.quaralia.wssb.api.UserSession;
import com.quaralia.wssb.share.ShareHelper;
import com.quaralia.wssb.utils.FileHelper;
import com.quaralia.wssb.utils.FileUtils;
import com.google.gson.JsonObject;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 我的
 */
public class SMZJMainMineFragment extends MOABaseFragment implements View.OnClickListener, ActionSheetDialog.OnItemClickListener {

    private Button settingBtn;
    private RoundedImageView headView;
    private TextView nameTv;
    private RelativeLayout banjianll, zixunll, tousull, yueyuell, collectll, scorell;
    private TextView banjianTip, zixunTip, tousuTip, yuyueTip, collectTip;
    private LinearLayout sharell;
    /**
     * Both are built in onActivityCreated just before initData runs, and initData needs both to be
     * set.
     */
    private DisplayImageOptions options;
    private ImageLoader imageLoader;
    private String headPath = "";
    /**
     * The three request codes route results in onActivityResult, so each must stay distinct.
     */
    private static final int TAKE_PICTURE = 1001;// 拍照

    /**
     * Gallery pick result: its Uri goes on to the crop step and is not uploaded directly.
     */
    private static final int OpenPhoto_REQUESTCODE = 1002;
    /**
     * Crop result: the cropped bitmap comes back in the 'data' extra because the crop request sets
     * return-data.
     */
    private static final int SetPhotoZoomRequestCode = 1003;
    /**
     * headPath and fileName are both set in onActivityResult just before uploadPhoto() runs, and
     * uploadPhoto() passes them to the upload. Until then they are empty.
     */
    private String fileName = "";// 图片名称

    /** 上传头像 **/
    private void uploadPhoto() {
        // Paired with the hideLoading call at the start of the result callback, which runs before
        // the response is dispatched.
        showLoading();

        try {

            // The result is cast to JsonObject and handed to ResponseHandler with four callbacks,
            // for success, business failure, empty response and status failure.
            UserSession.startUploadPhoto(new BaseTask.RefreshHandler() {
                @Override
                public void refresh(final Object result) {
                    hideLoading();
                    new ResponseHandler((BaseActivity) getActivity(), (JsonObject) result, new ResponseHandler.SuccessCallback() {

                        @Override
                        public void deal() {
                            // Stores UserArea.PhotoUrl under the same key initData reads, so later
                            // loads show the uploaded avatar. The view already shows the local
                            // bitmap, which was set before the upload.
                            ConfigUtil.setConfigValue("MSBConfigKeys_photoUrl",
                                    ((JsonObject) result).getAsJsonObject("UserArea").get("PhotoUrl")
                                            .getAsString());
                            ToastUtil.show(getActivity(), "修改成功");
                        }
                    }, new ResponseHandler.BusinessFailureCallback() {
                        @Override
                        public void deal(String msg) {
                            ToastUtil.show(getContext(), msg);
                        }

                    }, new ResponseHandler.EmptyCallback() {
                        @Override
                        public void deal() {
                            ToastUtil.show(getContext(), "网络请求超时");
                        }
                    }, new ResponseHandler.StatusFailureCallback() {
                        @Override
                        public void deal(String msg) {
                            ToastUtil.show(getContext(), msg);
                        }
                    }).handleResponse();
                }

            }, headPath, fileName);

        } catch (Exception e) {
            // Any exception while starting the upload ends here with a toast, and headPath and
            // fileName keep the values just set.
            ToastUtil.show(getActivity(), "图像存在问题!");
            e.printStackTrace();
        }

    }

    private void initData() {
        // An empty URL or a failed load falls back to the default person drawable, through the
        // options built in onActivityCreated.
        imageLoader.displayImage(ConfigUtil.getConfigValue("MSBConfigKeys_photoUrl"), headView, options);
        // onVisible rebuilds this same string, the login id plus a fixed suffix, to detect a
        // change of account.
        nameTv.setText(ConfigUtil.getConfigValue("MSBConfigKeys_loginId") + ",欢迎您");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ShareSDK.initSDK(getActivity());
        getNbBar().hide();
        // setLayout must run before the lookups below, which find views through the host activity.
        setLayout(R.layout.smzj_main_minefragment);
        // setTheme acts on the host activity as a whole, not only on this fragment.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        settingBtn = (Button) getActivity().findViewById(R.id.msb_own_setting);
        headView = (RoundedImageView) getActivity().findViewById(R.id.msb_own_round_img);
        nameTv = (TextView) getActivity().findViewById(R.id.msb_own_name);
        banjianll = (RelativeLayout) getActivity().findViewById(R.id.msb_own_banjian_ll);// 办件
        zixunll = (RelativeLayout) getActivity().findViewById(R.id.msb_own_zixun_ll);// 咨询
        tousull = (RelativeLayout) getActivity().findViewById(R.id.msb_own_tousu_ll);// 投诉
        yueyuell = (RelativeLayout) getActivity().findViewById(R.id.msb_own_yuyue_ll);// 预约
        collectll = (RelativeLayout) getActivity().findViewById(R.id.msb_own_collect_ll);// 收藏
        scorell = (RelativeLayout) getActivity().findViewById(R.id.msb_own_jifen_ll);
        banjianTip = (TextView) getActivity().findViewById(R.id.msb_own_banjian_tip);
        zixunTip = (TextView) getActivity().findViewById(R.id.msb_own_zixun_tip);
        tousuTip = (TextView) getActivity().findViewById(R.id.msb_own_tousu_tip);
        yuyueTip = (TextView) getActivity().findViewById(R.id.msb_own_yuyue_tip);
        collectTip = (TextView) getActivity().findViewById(R.id.msb_own_collect_tip);
        sharell = (LinearLayout) getActivity().findViewById(R.id.msb_own_share_ll);
        settingBtn.setOnClickListener(this);
        // The five badge counters start hidden, and nothing in this class shows them again.
        banjianTip.setVisibility(View.GONE);
        zixunTip.setVisibility(View.GONE);
        tousuTip.setVisibility(View.GONE);
        yuyueTip.setVisibility(View.GONE);
        collectTip.setVisibility(View.GONE);
        // 办件
        banjianll.setOnClickListener(this);
        zixunll.setOnClickListener(this);
        tousull.setOnClickListener(this);
        yueyuell.setOnClickListener(this);
        collectll.setOnClickListener(this);
        scorell.setOnClickListener(this);
        // 分享
        sharell.setOnClickListener(this);
        headView.setOnClickListener(this);

        // 默认头像
        imageLoader = ImageLoader.getInstance();
        // RGB_565 uses half the memory per pixel of ARGB_8888 but drops alpha. Images are cached
        // both in memory and on disk.
        options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.msb_default_person)
                .showImageOnFail(R.drawable.msb_default_person)
                .bitmapConfig(android.graphics.Bitmap.Config.RGB_565)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY).build();

        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code matches one step of the avatar flow, started from onItemClick or
        // startPhotoZoom.
        switch (requestCode) {
            case TAKE_PICTURE:
                // A cancelled capture returns 0 and is ignored.
                if (resultCode == Activity.RESULT_OK) {
                    // The current time in milliseconds names the saved file, for example
                    // 1234567890123, so two saves in the same millisecond would share a name.
                    fileName = String.valueOf(System.currentTimeMillis());

                    // With no output Uri on the capture intent, the camera returns only a
                    // thumbnail bitmap in the 'data' extra.
                    Bitmap photo = (Bitmap) data.getExtras().get("data"); // 获取相机返回的数据，并转换为Bitmap图片格式
                    // The path returned by saveBitmap becomes headPath, which is the file
                    // uploadPhoto sends.
                    String imgUrl = FileUtils.saveBitmap(photo, fileName);
                    headView.setImageBitmap(photo);
                    headPath = imgUrl;
                    uploadPhoto();
                }
                break;
            case OpenPhoto_REQUESTCODE:
                // A null intent, as on cancel, means no crop is started.
                if (data != null) {
                    startPhotoZoom(data.getData());
                }
                break;
            case SetPhotoZoomRequestCode:
                if (data != null) {
                    Bitmap photo = (Bitmap) data.getExtras().get("data"); // 获取裁剪返回的数据，并转换为Bitmap图片格式
                    // Uses the same naming and save steps as the camera case, so both routes
                    // upload the same way.
                    fileName = String.valueOf(System.currentTimeMillis());
                    String imgUrl = FileUtils.saveBitmap(photo, fileName);
                    headView.setImageBitmap(photo);
                    headPath = imgUrl;
                    uploadPhoto();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // One Intent is built for each click, and only the branches that start an activity use it.
        Intent intent = new Intent();
        switch (v.getId()) {
        // ====================设置===============
            case R.id.msb_own_setting:
                intent.setClass(getActivity(), MOASettingActivity.class);
                this.startActivity(intent);
                break;
            // ====================头像修改==========================
            case R.id.msb_own_round_img:
                // Item order matters: onItemClick maps position 0 to the camera and position 1 to
                // the gallery, matching the addItems order here.
                ActionSheetDialog dialog = new ActionSheetDialog(getActivity());
                dialog.setCancelButtonTitle("取消");
                dialog.addItems("拍照", "本地相册");
                dialog.setOnItemClickListener(this);
                dialog.setCancelable(true);
                dialog.show();
                break;
            // ====================办件======================
            case R.id.msb_own_banjian_ll:
                intent.setClass(getActivity(), SMZJBsjdApplyListActivity.class);
                this.startActivity(intent);
                break;
            // ====================咨询======================
            case R.id.msb_own_zixun_ll:
                intent.setClass(getActivity(), SMZJTszxListActivity.class);
                // Consultation and complaint share one list activity and are told apart only by
                // the type extra, "21" here and "31" below.
                intent.putExtra("type", "21");
                this.startActivity(intent);
                break;
            // ====================投诉======================
            case R.id.msb_own_tousu_ll:
                intent.setClass(getActivity(), SMZJTszxListActivity.class);
                intent.putExtra("type", "31");
                this.startActivity(intent);
                break;
            // ====================预约======================
            case R.id.msb_own_yuyue_ll:
                intent.setClass(getActivity(), MSBYuyueListActivity.class);
                this.startActivity(intent);
                break;
            // ====================收藏======================
            case R.id.msb_own_collect_ll:
                intent.setClass(getActivity(), SMZJCollectListActivity.class);
                this.startActivity(intent);
                break;
            // ====================积分======================
            case R.id.msb_own_jifen_ll:
                intent.setClass(getActivity(), BaseWebLoader.class);
                // Points the shared web loader at a fixed server page, with the title shown in its
                // bar.
                intent.putExtra("PAGE_URL", "http://203.0.113.13/SMZJAPI/html/integral/SL_integralhome.html");
                intent.putExtra("PAGE_TITLE", "积分规则");
                this.startActivity(intent);
                break;
            // ====================分享======================
            case R.id.msb_own_share_ll:
                // The launcher icon is written out only when icon.jpg is absent, so repeated
                // shares reuse the existing file.
                if (!FileHelper.isFileExist("icon.jpg")) {
                    Bitmap bitmap1 = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.ic_launcher)).getBitmap();
                    FileHelper.saveBitmap(bitmap1);
                }
                new ShareHelper(getActivity()).showShare("", "", "");
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        // Positions follow the addItems order in onClick, and any other position does nothing.
        switch (position) {
            case 0:
                photo();
                break;
            case 1:
                openpic();
                break;
        }

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reloads only when the shown greeting differs from one built from the current login id,
        // for example after a different user logs in. The avatar reloads together with the name.
        if (!nameTv.getText()
                .toString()
                .equals(ConfigUtil.getConfigValue("MSBConfigKeys_loginId") + ",欢迎您")) {
            initData();
        }
    }

    /** 相机 */
    public void photo() {
        // No EXTRA_OUTPUT is set, so the TAKE_PICTURE case reads the small bitmap from the 'data'
        // extra.
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /** 打开图库 */
    private void openpic() {
        // Picks from external image storage, and the chosen item's Uri comes back as the result
        // intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, OpenPhoto_REQUESTCODE);
    }

    /**
     * Asks a crop activity for a 1:1 area scaled to 150x150 pixels. return-data puts the bitmap in
     * the result's 'data' extra, which the SetPhotoZoomRequestCode case reads.
     */
    public void startPhotoZoom(Uri uri) {
        Intent intent = new Intent();
        intent.setAction("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, SetPhotoZoomRequestCode);
    }
}
