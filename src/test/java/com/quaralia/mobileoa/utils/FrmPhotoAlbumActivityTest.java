/*
 * Covers photo picking and previewing, started either from a web page or from the select-photos
 * case fragment. Before each test a fake media provider supplies four pictures in two folders, and
 * PhotoSelection, the shared static selection, is reset so picks don't carry over. Page flows send
 * bridge prompts through the fragment's WebView and follow the activities it starts for result.
 * back() hands the album's result to the page, and js() reads the last javascript URL to check the
 * JSBridge.onComplete reply. Grid cells are built straight from their adapters.
 */
package com.quaralia.mobileoa.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.quaralia.JobTest;
import com.quaralia.frame.R;
import com.quaralia.frame.actys.FrmCaseContentActivity;
import com.quaralia.frame.core.app.AppUtil;
import com.quaralia.webloader.BaseWebLoader;
import com.quaralia.webloader.view.EJSFragment;
import com.selectphotos.util.PhotoSelection;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Photos: selectPics → albums → a folder's photos → 完成 → paths to the page; previewPics; the select-photos fragment. */
public class FrmPhotoAlbumActivityTest extends JobTest {

	/**
	 * Used as the page address of the loader screen and of every prompt.
	 */
	static final String URL = "http://203.0.113.10/WebChat/html/personnelrecruitment/SL_personnelrecruitment.html";

	/** The device's pictures, as MediaStore lists them: path, folder id, folder name. */
	@Before
	public void mediaStore() {
		// The selection lives in static state shared by every screen, so it is cleared before each
		// test.
		PhotoSelection.reset();
		// Three rows sit in folder 1 and one in folder 2, which the album shows as Camera with 3
		// and Screenshots with 1.
		final String[][] rows = {{"/sdcard/DCIM/Camera/a.jpg", "1", "Camera"}, {"/sdcard/DCIM/Camera/b.jpg", "1", "Camera"},
				{"/sdcard/Pictures/Screenshots/s.png", "2", "Screenshots"}, {"/sdcard/DCIM/Camera/c.jpg", "1", "Camera"}};
		ContentProvider media = new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			// The values line up with the columns only if the projection asks for path, folder id
			// and folder name in that order; every query gets all rows, whatever its selection.
			public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
				MatrixCursor c = new MatrixCursor(projection);
				for (String[] row : rows) {
					c.addRow(row);
				}
				return c;
			}

			public Bundle call(String method, String arg, Bundle extras) {
				return new Bundle();
			}

			public String getType(Uri uri) {
				return null;
			}

			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		};
		ProviderInfo info = new ProviderInfo();
		info.authority = "media";
		media.attachInfo(RuntimeEnvironment.getApplication(), info);
		// Registering under the media authority sends content queries for MediaStore URIs to this
		// provider.
		ShadowContentResolver.registerProviderInternal("media", media);
	}

	/**
	 * Kept so back() can pause the same loader screen that page() built, hand it the result and
	 * resume it.
	 */
	ActivityController<BaseWebLoader> loader;

	EJSFragment page() {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), BaseWebLoader.class).putExtra("PAGE_URL", URL).putExtra("PAGE_TITLE", "人事招聘");
		loader = Robolectric.buildActivity(BaseWebLoader.class, it).setup();
		return (EJSFragment) loader.get().getFragmentManager().findFragmentById(R.id.frgContent);
	}

	/** The page's screen gets the album's result as it comes back to the front. */
	void back(ShadowActivity.IntentForResult opened, Activity album) {
		// onActivityResult reaches an activity before onResume, so the result is delivered between
		// the pause and the resume.
		loader.pause();
		shadowOf(loader.get()).receiveResult(opened.intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
		loader.resume();
	}

	static void prompt(EJSFragment f, String message) {
		shadowOf(f.wv).getWebChromeClient().onJsPrompt(f.wv, URL, message, "", new android.webkit.JsPromptResult(r -> { }));
	}

	static String js(EJSFragment f) {
		// The bridge replies by loading a javascript: URL, so the last loaded URL holds the most
		// recent onComplete call.
		return shadowOf(f.wv).getLastLoadedUrl();
	}

	static View cell(GridView grid, int position) {
		// Builds a new cell view from the adapter instead of reading laid-out children, and clicks
		// on it still reach the adapter's listeners.
		return grid.getAdapter().getView(position, null, grid);
	}

	static void clickSheetItem(int index) {
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.frm_sheet_items)).getChildAt(index).performClick();
	}

	/** Taps the folder at the position on the album screen: the folder's photo screen. */
	static FrmShowAllPhotoActivity openFolder(Activity a, int folder, String name, int count) {
		View c = cell((GridView) a.findViewById(R.id.fileGridView), folder);
		assertEquals(name + "\n" + count + "\n", texts(c));
		// The tap goes to the image inside the cell, not to a grid item click.
		c.findViewById(R.id.file_image).performClick();
		return Robolectric.buildActivity(FrmShowAllPhotoActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
	}

	@Test
	public void pagePicksPhotos() {
		EJSFragment f = page();
		// maxPic 2 caps the picks at two, shown in the 完成 counter.
		prompt(f, "JSBridge://epoint_bridge:5/selectPics?{\"maxPic\":2}");
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivityForResult() != null));
		ShadowActivity.IntentForResult album = shadowOf(f.getActivity()).getNextStartedActivityForResult();
		assertEquals(FrmPhotoAlbumActivity.class.getName(), album.intent.getComponent().getClassName());

		FrmPhotoAlbumActivity albumScreen = Robolectric.buildActivity(FrmPhotoAlbumActivity.class, album.intent).setup().get();
		FrmShowAllPhotoActivity photos = openFolder(albumScreen, 0, "Camera", 3);
		assertEquals("Camera", photos.getNbBar().nbTitle.getText().toString());
		GridView grid = (GridView) photos.findViewById(R.id.showallphoto_myGrid);
		Button ok = (Button) photos.findViewById(R.id.showallphoto_ok_button);
		assertEquals("完成(0/2)", ok.getText().toString());
		// Three taps against a limit of two: the third is refused with a toast, and the count
		// stays at 2/2.
		for (int i = 0; i < 3; i++) {
			cell(grid, i).findViewById(R.id.toggle_button).performClick();
		}
		assertTrue(ShadowToast.showedToast("超出可选图片张数"));
		assertEquals("完成(2/2)", ok.getText().toString());

		// 预览 shows the picks; one is removed there
		photos.findViewById(R.id.showallphoto_preview).performClick();
		ActivityController<FrmGalleryPreviewActivity> pc = Robolectric.buildActivity(FrmGalleryPreviewActivity.class,
				shadowOf(photos).getNextStartedActivity()).setup();
		FrmGalleryPreviewActivity preview = pc.get();
		assertEquals("1/2", ((TextView) preview.findViewById(R.id.tv_count)).getText().toString());
		// The operation button opens a sheet whose item 0 removes the photo shown, so the count
		// drops from 1/2 to 1/1.
		preview.findViewById(R.id.ib_operation).performClick();
		clickSheetItem(0);
		assertEquals("1/1", ((TextView) preview.findViewById(R.id.tv_count)).getText().toString());
		pc.pause().stop().destroy();

		// 完成 closes the picking screens; the album, opened by the page, reports the pick
		ok.performClick();
		// 完成 finishes both the photo screen and the album screen, leaving the album's result for
		// the page.
		assertTrue(photos.isFinishing() && albumScreen.isFinishing());
		back(album, albumScreen);
		// Only b.jpg is left, because a.jpg was the first preview photo and was removed there;
		// slashes are escaped in the JSON, and the callback id 5 echoes the prompt's.
		assertTrue(waitFor(() -> js(f).equals(
				"javascript:JSBridge.onComplete(\"5\",{\"code\":4,\"msg\":\"\",\"result\":{\"path\":[\"\\/sdcard\\/DCIM\\/Camera\\/b.jpg\"]}});")));
	}

	@Test
	public void cancelLimitsAndPreview() {
		EJSFragment f = page();
		prompt(f, "JSBridge://epoint_bridge:1/selectPics?{\"maxPic\":0}");
		// A maxPic below 1 is refused at once through onComplete with code 0 and a message.
		assertTrue(waitFor(() -> js(f).equals("javascript:JSBridge.onComplete(\"1\",{\"code\":0,\"msg\":\"最大可选数不能小于1\",\"result\":{}});")));

		// 取消 on the album: the page hears that nothing was picked
		prompt(f, "JSBridge://epoint_bridge:2/selectPics?{}");
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivityForResult() != null));
		ShadowActivity.IntentForResult album = shadowOf(f.getActivity()).getNextStartedActivityForResult();
		FrmPhotoAlbumActivity a = Robolectric.buildActivity(FrmPhotoAlbumActivity.class, album.intent).setup().get();
		// On the album screen the bar's right text cancels; the page then gets a code 0 reply.
		a.getNbBar().nbRightText.performClick();
		assertTrue(a.isFinishing());
		back(album, a);
		assertTrue(waitFor(() -> js(f).equals("javascript:JSBridge.onComplete(\"2\",{\"code\":0,\"msg\":\"取消图片选择\",\"result\":{}});")));

		// previewPics: the page's pictures from the given one on, without the operation button
		prompt(f, "JSBridge://epoint_bridge:3/previewPics?{\"url\":[\"http://203.0.113.13/WSBSDTAPI/files/att-t01/1.jpg\",\"file:///sdcard/a.jpg\"],\"index\":1}");
		assertTrue(waitFor(() -> shadowOf(f.getActivity()).peekNextStartedActivity() != null));
		ActivityController<FrmGalleryPreviewActivity> pc = Robolectric.buildActivity(FrmGalleryPreviewActivity.class,
				shadowOf(f.getActivity()).getNextStartedActivity()).setup();
		FrmGalleryPreviewActivity p = pc.get();
		assertEquals("2/2", ((TextView) p.findViewById(R.id.tv_count)).getText().toString());
		assertEquals(View.GONE, p.findViewById(R.id.ib_operation).getVisibility());
		// The page's reply to previewPics carries code 1 with an empty result.
		assertTrue(waitFor(() -> js(f).equals("javascript:JSBridge.onComplete(\"3\",{\"code\":1,\"msg\":\"\",\"result\":{}});")));
		pc.pause().stop().destroy();
		// Once the preview is destroyed, the shared selection it was filled from is empty again.
		assertTrue(PhotoSelection.selectedImages.isEmpty());
		// an https picture is shown from its web address
		prompt(f, "JSBridge://epoint_bridge:5/previewPics?{\"url\":[\"https://203.0.113.13/WSBSDTAPI/files/att-t01/1.jpg\"]}");
		// With no index, the preview starts at the first picture; only the callback id is matched
		// here.
		assertTrue(waitFor(() -> js(f).contains("\"5\"")));
		// The https address is kept unchanged as the image path, with type 0.
		assertEquals("https://203.0.113.13/WSBSDTAPI/files/att-t01/1.jpg", PhotoSelection.selectedImages.get(0).imagePath);
		assertEquals(0, PhotoSelection.selectedImages.get(0).type);
		prompt(f, "JSBridge://epoint_bridge:4/previewPics?{\"url\":[\"file:///sdcard/a.jpg\"],\"index\":1}");
		// index 1 with a single url is out of range, so the page gets code 0 and a message instead
		// of a preview.
		assertTrue(waitFor(() -> js(f).equals("javascript:JSBridge.onComplete(\"4\",{\"code\":0,\"msg\":\"序号超出图片数量\",\"result\":{}});")));
	}

	/** FrmSelectPhotosFragment (the select-photos case of the show case): camera or album adds, a photo opens the preview. */
	@Test
	public void selectPhotosFragment() {
		Intent it = new Intent(RuntimeEnvironment.getApplication(), FrmCaseContentActivity.class)
				.putExtra("fragment", FrmSelectPhotosFragment.class.getName()).putExtra("viewtitle", "多图片选择以及预览");
		ActivityController<FrmCaseContentActivity> c = Robolectric.buildActivity(FrmCaseContentActivity.class, it).setup();
		FrmSelectPhotosFragment frag = (FrmSelectPhotosFragment) c.get().getFragmentManager().getFragments().get(0);
		// With nothing picked, the grid holds a single cell, the add cell.
		assertEquals(1, frag.adapter.getCount());

		// Tapping the add cell shows a sheet: item 1 opens the album and item 0 the camera.
		frag.gridView.performItemClick(null, 0, 0);
		clickSheetItem(1);
		FrmPhotoAlbumActivity album = Robolectric.buildActivity(FrmPhotoAlbumActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
		// Folder 1 is Screenshots with its one picture; picking it and pressing 完成 finishes both
		// screens.
		FrmShowAllPhotoActivity photos = openFolder(album, 1, "Screenshots", 1);
		cell((GridView) photos.findViewById(R.id.showallphoto_myGrid), 0).findViewById(R.id.toggle_button).performClick();
		photos.findViewById(R.id.showallphoto_ok_button).performClick();
		assertTrue(photos.isFinishing() && album.isFinishing());
		// The grid reflects the pick after its screen resumes, going from 1 cell to 2.
		c.pause().resume();
		assertEquals(2, frag.adapter.getCount());

		frag.gridView.performItemClick(null, 1, 1);
		clickSheetItem(0);
		ShadowActivity.IntentForResult camera = shadowOf(c.get()).getNextStartedActivityForResult();
		assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		// A RESULT_OK camera result with no data still adds a photo: the shot is saved under the
		// storage cache folder and becomes the second selected image.
		shadowOf(c.get()).receiveResult(camera.intent, Activity.RESULT_OK, null);
		assertEquals(3, frag.adapter.getCount());
		String shot = PhotoSelection.selectedImages.get(1).imagePath;
		assertTrue(shot, shot.startsWith(AppUtil.getStoragePath() + "/cache/") && new File(shot).exists());

		// Tapping a photo instead of the add cell opens the preview on that photo among the two
		// selected.
		frag.gridView.performItemClick(null, 0, 0);
		ActivityController<FrmGalleryPreviewActivity> pc = Robolectric.buildActivity(FrmGalleryPreviewActivity.class,
				shadowOf(c.get()).getNextStartedActivity()).setup();
		assertEquals("1/2", ((TextView) pc.get().findViewById(R.id.tv_count)).getText().toString());
		pc.pause().stop().destroy();
		c.pause().stop().destroy();
		// After the preview and the case screen are destroyed, the shared selection is empty
		// again.
		assertTrue(PhotoSelection.selectedImages.isEmpty());
	}
}
