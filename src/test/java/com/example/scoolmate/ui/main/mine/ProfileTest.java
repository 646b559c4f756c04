package com.example.scoolmate.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import antistatic.spinnerwheel.AbstractWheel;

import com.example.scoolmate.R;
import com.example.scoolmate.bean.City;
import com.example.scoolmate.bean.PersonMessage;
import com.example.scoolmate.net.HttpRequestUtil;
import com.example.scoolmate.bean.Province;
import com.example.scoolmate.net.SerCodeAndNo;
import com.example.scoolmate.ui.account.ClipHeadImgActivity;
import com.example.scoolmate.util.ProvinceDbHelper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.List;

/** The profile card and its editor: wheels, region, avatar, save. */
public class ProfileTest extends MineTestBase {

	/** Opens the picker of the row, turns its wheels to the items and presses OK. */
	static void pick(Activity editor, int row, int first, int second) {
		click(editor, row);
		Dialog picker = ShadowDialog.getLatestDialog();
		((AbstractWheel) picker.findViewById(R.id.year)).setCurrentItem(first);
		if (second >= 0) {
			((AbstractWheel) picker.findViewById(R.id.month)).setCurrentItem(second);
		}
		picker.findViewById(R.id.dialog_confirm_btn).performClick();
	}

	/** The phone's media store: the scanner the platform asks about file:// camera outputs (it
	 * hands the file back), and the album's picture rows (one, at the path in picked). */
	public static class MediaScanner extends ContentProvider {
		static String picked;

		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			Bundle out = new Bundle();
			out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
			return out;
		}

		public boolean onCreate() { return true; }
		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
			c.addRow(new Object[] {picked});
			return c;
		}
		public String getType(Uri u) { return null; }
		public Uri insert(Uri u, ContentValues v) { return null; }
		public int delete(Uri u, String s, String[] a) { return 0; }
		public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	static void picture(String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(path)) {
			Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	@Test
	public void editedProfileIsSavedAndShownOnTheCardAndTheMineTab() throws Exception {
		Activity main = mineTab(launchMember(0));
		MyMessageActivity card = tapRow(main, R.id.mine_list, 1, MyMessageActivity.class);
		assertEquals("男", text(card, R.id.mine_message_sex_tv));
		click(card, R.id.right_text);
		MyMessageEditActivity editor = next(MyMessageEditActivity.class);

		type(editor, R.id.mine_message_name, "李雷");
		pick(editor, R.id.mine_message_sex, 1, -1);
		pick(editor, R.id.mine_message_business, 1, -1);
		pick(editor, R.id.mine_message_hobby, 2, -1);
		pick(editor, R.id.mine_message_job, 3, -1);
		assertEquals("女", text(editor, R.id.mine_message_sex_tv));
		assertEquals("金融业", text(editor, R.id.mine_message_businessTv));
		assertEquals("羽毛球", text(editor, R.id.mine_message_hobbyTv));
		assertEquals("软件工程师", text(editor, R.id.mine_message_jobTv));
		// The province wheel reloads the city wheel: the third province's second city.
		List<Province> provinces = ProvinceDbHelper.getProvinces(editor);
		List<City> cities = ProvinceDbHelper.getCities(editor, provinces.get(2));
		pick(editor, R.id.mine_message_location, 2, 1);
		String region = provinces.get(2).getName() + cities.get(1).getName();
		assertEquals(region, text(editor, R.id.mine_message_locationtv));

		// Avatar: camera, then the crop screen.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		click(editor, R.id.mine_message_image);
		ShadowDialog.getLatestDialog().findViewById(R.id.register_image_photo).performClick();
		ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		picture(photo.getPath());
		shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, null);
		ClipHeadImgActivity clip = next(ClipHeadImgActivity.class);
		click(clip, R.id.comfirm);
		returnResult(clip, editor);
		type(editor, R.id.mine_mesage_grade, "2012");

		click(editor, R.id.right_text);
		waitFor("the save", editor::isFinishing);
		assertEquals("修改成功", lastToast());
		returnResult(editor, card);
		assertEquals("李雷", text(card, R.id.mine_message_name));
		assertEquals("女", text(card, R.id.mine_message_sex_tv));
		assertEquals(region, text(card, R.id.mine_message_locationtv));
		assertEquals("2012", text(card, R.id.mine_mesage_grade));

		JsonObject saved = JsonParser.parseString(call(SerCodeAndNo.QueryUserInfo.getNo(), null))
				.getAsJsonObject().getAsJsonObject("result");
		assertEquals("0", saved.get("sex").getAsString());
		assertEquals(cities.get(1).getCode(), saved.get("citycode").getAsString());
		assertEquals("软件工程师", saved.get("occupationcode").getAsString());
		assertTrue("the avatar was uploaded", saved.get("imagepath").getAsString().startsWith("http://"));

		card.finish();
		resume(main);
		assertEquals("李雷", text(main, R.id.mine_info_name));
	}

	@Test
	public void savingWithoutPickingRegionOrAvatarKeepsThem() {
		Activity main = launchMember(0);
		PersonMessage person = new PersonMessage();
		person.setProvincecode("130000");
		person.setProvincename("河北省");
		person.setCitycode("130200");
		person.setCityname("唐山市");
		call(SerCodeAndNo.ModifyUserInfo.getNo(), HttpRequestUtil.getModifyPersonMessageDataMsg(person));
		MyMessageActivity card = tapRow(mineTab(main), R.id.mine_list, 1, MyMessageActivity.class);
		click(card, R.id.right_text);
		MyMessageEditActivity editor = next(MyMessageEditActivity.class);
		type(editor, R.id.mine_mesage_grade, "2013");
		click(editor, R.id.right_text);
		waitFor("the save", editor::isFinishing);
		PersonMessage saved = (PersonMessage) shadowOf(editor).getResultIntent().getSerializableExtra("mine_message");
		assertEquals("", saved.getImagepath());
		returnResult(editor, card);
		assertEquals("河北省唐山市", text(card, R.id.mine_message_locationtv));
		assertEquals("2013", text(card, R.id.mine_mesage_grade));
	}

	@Test
	public void albumPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
		MyMessageActivity card = tapRow(mineTab(launchMember(0)), R.id.mine_list, 1, MyMessageActivity.class);
		click(card, R.id.right_text);
		MyMessageEditActivity editor = next(MyMessageEditActivity.class);
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		MediaScanner.picked = editor.getCacheDir() + "/album.jpg";
		picture(MediaScanner.picked);
		click(editor, R.id.mine_message_image);
		ShadowDialog.getLatestDialog().findViewById(R.id.register_image_alm).performClick();
		ShadowActivity.IntentForResult album = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, album.intent.getAction());
		shadowOf(editor).receiveResult(album.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
		ClipHeadImgActivity clip = next(ClipHeadImgActivity.class);
		assertEquals(MediaScanner.picked, clip.getIntent().getStringExtra("bitmap_uri"));
		click(clip, R.id.comfirm);
		returnResult(clip, editor);
		click(editor, R.id.right_text);
		waitFor("the save", editor::isFinishing);
		assertTrue("the avatar was uploaded", JsonParser.parseString(call(SerCodeAndNo.QueryUserInfo.getNo(), null))
				.getAsJsonObject().getAsJsonObject("result").get("imagepath").getAsString().startsWith("http://"));
	}
}
