/*
 * Lets the user share the app: it loads a QR image, a feature description and a download link from
 * the server, and copies the link to the clipboard on request. onCreate builds the image loader
 * and its options before getShareInfo starts the request, because the response callback uses both.
 * The copy button reads the downloadUrl that the callback stored.
 */
package com.quaralia.wssb.actys;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.quaralia.frame.R;
import com.quaralia.frame.util.ResponseHandler;
import com.quaralia.frame.core.app.BaseActivity;
import com.quaralia.frame.core.controls.ToastUtil;
import com.quaralia.frame.core.task.BaseTask;
import com.quaralia.mobileoa.actys.MOABaseActivity;
import com.quaralia.wssb.request.ShareInfoRequest;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 推荐给好友
 *
 */
public class SMZJTuijianActivity extends MOABaseActivity {

    @InjectView(R.id.share_ewn)
    ImageView shareEwn;
    @InjectView(R.id.share_gnzs)
    TextView shareGnzs;
    @InjectView(R.id.share_copy)
    Button shareCopy;

    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private ClipboardManager myClipboard;

    /**
     * These hold the last successful share response; until one arrives they keep their initial
     * values.
     */
    private String ewmImg = "";
    private String introduce = "";
    private String downloadUrl = "";

    /**
     * 获取分享信息
     */
    private void getShareInfo() {
        showLoading();
        ShareInfoRequest shareInfoRequest = new ShareInfoRequest();
        shareInfoRequest.callback = new BaseTask.RefreshHandler() {

            @Override
            public void refresh(Object o) {
                // Loading is hidden for every response before the handler picks the success
                // callback or one of the three failure callbacks.
                hideLoading();
                new ResponseHandler((BaseActivity) getActivity(),
                        (JsonObject) o, new ResponseHandler.SuccessCallback() {

                            @Override
                            public void deal() {
                                JsonObject userArea = ((JsonObject) o)
                                        .getAsJsonObject("UserArea");
                                // ewmImg is used as the image URI, and introduce is shown after a
                                // fixed heading in the text view.
                                ewmImg = userArea.get("ewmImg").getAsString();
                                introduce = userArea.get("introduce").getAsString();
                                downloadUrl = userArea.get("downloadUrl")
                                        .getAsString();
                                imageLoader.displayImage(ewmImg, shareEwn, options);
                                shareGnzs.setText("市民之家app功能展示：\n" + introduce);
                            }
                        }, new ResponseHandler.BusinessFailureCallback() {
                            @Override
                            public void deal(String errorKey) {
                                ToastUtil.show(getContext(), errorKey);
                            }
                        }, new ResponseHandler.EmptyCallback() {
                            @Override
                            public void deal() {
                                ToastUtil.show(getContext(), "网络请求超时");
                            }
                        }, new ResponseHandler.StatusFailureCallback() {
                            @Override
                            public void deal(String errorKey) {
                                ToastUtil.show(getContext(), errorKey);
                            }
                        }).handleResponse();

            }
        };
        shareInfoRequest.start();
    }

    @OnClick(R.id.share_copy)
    public void onClick() {
        try {
            // Copies downloadUrl as plain text; any exception here shows the failure toast
            // instead.
            ClipData clip = ClipData.newPlainText("text", downloadUrl);
            myClipboard.setPrimaryClip(clip);
            ToastUtil.show(this, "复制成功！");
        } catch (Exception e) {
            ToastUtil.show(this, "复制失败！");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.smzj_tuijianactivity);
        getNbBar().setNBTitle("推荐给好友");
        imageLoader = ImageLoader.getInstance();
        // The bundled drawable is shown when the URI is empty or loading fails. RGB_565 uses 2
        // bytes per pixel instead of ARGB_8888's 4, and the image is cached both in memory and on
        // disk.
        options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.smzj_share_ewm)
                .showImageOnFail(R.drawable.smzj_share_ewm)
                .bitmapConfig(Bitmap.Config.RGB_565).cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.EXACTLY).build();
        // The clipboard service is fetched once here and reused by every onClick.
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        getShareInfo();
    }
}
