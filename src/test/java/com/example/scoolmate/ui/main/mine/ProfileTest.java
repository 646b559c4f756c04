/*
 * Tests the profile card and its editor. The first test changes the name, the wheels, the region
 * and a camera avatar, saves, and checks the card, the server record and the mine tab. The second
 * sets a region on the server and saves only a grade, and checks that the region and the empty
 * avatar are kept. The third picks an album picture and crops it, then cancels a later photo's
 * crop, and checks that the uploaded avatar is square.
 */
package com.example.scoolmate.ui.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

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

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.List;

/** The profile card and its editor: wheels, region, avatar, save. */
public class ProfileTest extends MineTestBase {

	@Test
	public void editedProfileIsSavedAndShownOnTheCardAndTheMineTab() throws Exception {
		Activity main = mineTab(launchMember(0));
		MyMessageActivity card = tapRow(main, R.id.mine_list, 1, MyMessageActivity.class);
		// A new member starts as 男, so picking item 1 of the sex wheel below gives 女.
		assertEquals("男", text(card, R.id.mine_message_sex_tv));
		click(card, R.id.right_text);
		MyMessageEditActivity editor = next(MyMessageEditActivity.class);

		type(editor, R.id.mine_message_name, "李雷");
		pickWheel(editor, R.id.mine_message_sex, 1, -1);
		pickWheel(editor, R.id.mine_message_business, 1, -1);
		pickWheel(editor, R.id.mine_message_hobby, 2, -1);
		pickWheel(editor, R.id.mine_message_job, 3, -1);
		assertEquals("女", text(editor, R.id.mine_message_sex_tv));
		assertEquals("金融业", text(editor, R.id.mine_message_businessTv));
		assertEquals("羽毛球", text(editor, R.id.mine_message_hobbyTv));
		assertEquals("软件工程师", text(editor, R.id.mine_message_jobTv));
		// The province wheel reloads the city wheel: the third province's second city.
		List<Province> provinces = ProvinceDbHelper.getProvinces(editor);
		List<City> cities = ProvinceDbHelper.getCities(editor, provinces.get(2));
		// The second index moves the city wheel after the province choice has reloaded it.
		pickWheel(editor, R.id.mine_message_location, 2, 1);
		String region = provinces.get(2).getName() + cities.get(1).getName();
		assertEquals(region, text(editor, R.id.mine_message_locationtv));

		// Avatar: camera, then the crop screen.
		installMediaStore();
		click(editor, R.id.mine_message_image);
		clickInDialog(R.id.register_image_photo);
		// peekNextStartedActivityForResult only looks, so the camera request stays queued for
		// takePhoto to answer.
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(editor).peekNextStartedActivityForResult().intent.getAction());
		takePhoto(editor);
		cropAvatar(editor);
		type(editor, R.id.mine_mesage_grade, "2012");

		click(editor, R.id.right_text);
		// The editor finishes only after the server's reply, hence the wait.
		waitFor("the save", editor::isFinishing);
		assertEquals("修改成功", lastToast());
		// Handing the editor's result to the card is what updates its fields here.
		returnResult(editor, card);
		assertEquals("李雷", text(card, R.id.mine_message_name));
		assertEquals("女", text(card, R.id.mine_message_sex_tv));
		assertEquals(region, text(card, R.id.mine_message_locationtv));
		assertEquals("2012", text(card, R.id.mine_mesage_grade));

		JsonObject saved = JsonParser.parseString(call(SerCodeAndNo.QueryUserInfo.getNo(), null))
				.getAsJsonObject().getAsJsonObject("result");
		// The server keeps sex as a code, and 女 is saved as 0.
		assertEquals("0", saved.get("sex").getAsString());
		// The city is saved by its code, but the occupation by its text.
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
		// The editor's result carries the saved PersonMessage; an avatar that was never picked is
		// sent as an empty path.
		PersonMessage saved = (PersonMessage) shadowOf(editor).getResultIntent().getSerializableExtra("mine_message");
		assertEquals("", saved.getImagepath());
		returnResult(editor, card);
		// The region set directly on the server (河北省, 唐山市) survives a save that never touched the
		// region wheel.
		assertEquals("河北省唐山市", text(card, R.id.mine_message_locationtv));
		assertEquals("2013", text(card, R.id.mine_mesage_grade));
	}

	@Test
	public void albumPictureIsCroppedAndUploadedAsTheAvatar() throws Exception {
		MyMessageActivity card = tapRow(mineTab(launchMember(0)), R.id.mine_list, 1, MyMessageActivity.class);
		click(card, R.id.right_text);
		MyMessageEditActivity editor = next(MyMessageEditActivity.class);
		installMediaStore();
		File picked = picture(new File(editor.getCacheDir(), "album.jpg"));
		click(editor, R.id.mine_message_image);
		clickInDialog(R.id.register_image_alm);
		assertEquals(Intent.ACTION_PICK, shadowOf(editor).peekNextStartedActivityForResult().intent.getAction());
		pickFromAlbum(editor, picked);
		// The crop screen receives the picked file's path as bitmap_uri.
		assertEquals(picked.getPath(), cropAvatar(editor).getIntent().getStringExtra("bitmap_uri"));
		// Then a photo whose crop is cancelled: the cropped (square) album picture stays the avatar.
		click(editor, R.id.mine_message_image);
		clickInDialog(R.id.register_image_photo);
		takePhoto(editor);
		ClipHeadImgActivity clip = next(ClipHeadImgActivity.class);
		clip.onBackPressed();
		returnResult(clip, editor);
		click(editor, R.id.right_text);
		waitFor("the save", editor::isFinishing);
		String url = JsonParser.parseString(call(SerCodeAndNo.QueryUserInfo.getNo(), null))
				.getAsJsonObject().getAsJsonObject("result").get("imagepath").getAsString();
		assertTrue("the avatar was uploaded", url.startsWith("http://"));
		// The uploaded file is fetched and read back; equal width and height show that the square
		// crop was uploaded.
		BufferedImage avatar = ImageIO.read(new URL(url));
		assertEquals(avatar.getWidth(), avatar.getHeight());
	}
}
