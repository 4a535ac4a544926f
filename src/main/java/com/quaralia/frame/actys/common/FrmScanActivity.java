package com.quaralia.frame.actys.common;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * 扫码页面（BridgeImpl.openScan 通过 IntentIntegrator 打开），扫描和返回结果由 zxing-android-embedded 的
 * CaptureActivity 完成。
 */
public class FrmScanActivity extends CaptureActivity {
}
