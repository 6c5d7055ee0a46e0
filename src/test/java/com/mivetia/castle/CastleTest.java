/*
 * Robolectric tests that launch CastleActivity and drive the intro video, the game screen, the
 * exit dialog and the UC platform's sign-in, payment and role reports. Calls into the engine show
 * up as their names on standard output, which setUp captures in m_out so a test can compare text
 * such as "nativeResume\n". tearDown puts the real stream back.
 */
package com.mivetia.castle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.uc.gamesdk.UCGameSDK;

import com.mivetia.lib.AnI2dActivity;
import com.mivetia.lib.AnI2dUIKit;
import com.mivetia.lib.I2dSurface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class CastleTest
{
	private final PrintStream m_stdout		= System.out;
	private final ByteArrayOutputStream m_out = new ByteArrayOutputStream();

	@Before
	public void setUp()
	{
		// Deleting the video record makes each test begin with a first launch; a record left by an
		// earlier test would skip the video.
		new File(Environment.getDataDirectory(), "data/com.mivetia.castle.uc/vedio_played").delete();
		// Every media source reports a 1000 ms duration and no preparation delay, so playback can
		// be finished just by advancing the main looper's clock.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		m_out.reset();
		System.setOut(new PrintStream(m_out, true));
	}

	@After
	public void tearDown()
	{
		System.setOut(m_stdout);
	}

	private ViewGroup content(AnI2dActivity activity)
	{
		// The child of android.R.id.content is the view the activity set: either the video layout
		// or the game layout.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private ActivityController<CastleActivity> launchAndStartVideo()
	{
		ActivityController<CastleActivity> controller = Robolectric.buildActivity(CastleActivity.class).setup();
		// The video layout made by VedioControler.createLayout holds the VedioPlayer as its first
		// child.
		VedioPlayer player = (VedioPlayer) content(controller.get()).getChildAt(0);
		// Robolectric creates no real surface, so the test fires surfaceCreated on every
		// registered callback itself. This reaches the player's own callback, which reports to its
		// owner.
		for(SurfaceHolder.Callback callback : shadowOf(player).getFakeSurfaceHolder().getCallbacks())
		{
			callback.surfaceCreated(player.getHolder());
		}
		return controller;
	}

	private void endVideo()
	{
		// The 1000 ms step matches the duration set in setUp; a shorter step would leave the video
		// unfinished.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
	}

	private boolean showsGameScreen(AnI2dActivity activity)
	{
		// The game screen counts as shown when the content is the UI kit's layout and that
		// layout's second child, drawn over the splash, is the activity's surface.
		return content(activity) == AnI2dUIKit.getInstance().getLayoutView() && content(activity).getChildAt(1) == activity.mSurface;
	}

	private void continueFromExitDialog(AnI2dActivity activity)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The positive button is Continue. Idling the main looper afterwards lets the dismissal
		// and any posted work run before the checks.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	private WSdkPlatform_uc platform()
	{
		// Launching the activity is what stores a platform in the static m_platform, so the cast
		// depends on that launch having happened first.
		Robolectric.setupActivity(CastleActivity.class);
		return (WSdkPlatform_uc) AnI2dActivity.m_platform;
	}

	private String lastLog()
	{
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("UCGameSDK");
		// Returns the newest message under the UCGameSDK tag; if nothing was logged there, get(-1)
		// throws IndexOutOfBoundsException.
		return logs.get(logs.size() - 1).msg;
	}

	@Test
	public void launchReadsResourcesSetsPathsLoadsEngineAndPlatform()
	{
		CastleActivity activity = Robolectric.setupActivity(CastleActivity.class);
		assertEquals("Castle", activity.appName);
		assertTrue(activity.savePath.endsWith("/com.mivetia.castle/uc/Save/"));
		assertTrue(AnI2dActivity.m_platform instanceof WSdkPlatform_uc);
		// The direct call shows that an engine call prints its own name, which is the text the
		// later tests compare against.
		AnI2dActivity.nativeResume();
		assertEquals("nativeResume\n", m_out.toString());
	}

	@Test
	public void introVideoPlaysOnFirstLaunchOnly()
	{
		CastleActivity first = launchAndStartVideo().get();
		assertTrue(content(first).getChildAt(0) instanceof VedioPlayer);
		endVideo();
		assertTrue(showsGameScreen(first));
		// The second launch finds the record saved by the first, so it reaches the game screen
		// with no surface or clock step. Across both launches, m_out still holds only one
		// nativeResume line.
		CastleActivity second = Robolectric.setupActivity(CastleActivity.class);
		assertTrue(showsGameScreen(second));
		assertEquals("nativeResume\n", m_out.toString());
	}

	@Test
	public void gameScreenAfterVideoResumesEngineUnlessPaused()
	{
		CastleActivity activity = launchAndStartVideo().get();
		endVideo();
		assertTrue(showsGameScreen(activity));
		assertTrue(content(activity).getChildAt(0) instanceof ImageView);
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals("nativeResume\n", m_out.toString());
		// setUp runs again to delete the saved record and clear m_out. The video then ends while
		// the activity is paused, so nativeResume must not be printed.
		setUp();
		launchAndStartVideo().pause();
		endVideo();
		assertEquals("", m_out.toString());
	}

	@Test
	public void backKeyOpensExitDialogAndContinueKeepsPlaying()
	{
		CastleActivity activity = Robolectric.setupActivity(CastleActivity.class);
		// A key other than Back is left unhandled (false) and opens no dialog.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog() == null);
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		continueFromExitDialog(activity);
	}

	@Test
	public void signInFillsTheAccountWithTheSidAndShowsTheFloatButton()
	{
		WSdkPlatform_uc platform = platform();
		// platform() has already launched the activity, so sign-in has happened and the SDK holds
		// a non-empty sid. The platform is expected to use that sid as both uid and session.
		String sid = UCGameSDK.defaultSDK().getSid();
		assertFalse(sid.isEmpty());
		assertTrue(platform.isLogin());
		assertEquals(sid, platform.getUid());
		assertEquals(sid, platform.getSession());
		assertEquals("", platform.getNickName());
		assertTrue(UCGameSDK.defaultSDK().isFloatButtonShown());
	}

	@Test
	public void signOutClearsTheAccountAndSigningOutWithNoOneSignedInSignsInAgain()
	{
		WSdkPlatform_uc platform = platform();
		String sid = platform.getUid();
		platform.logout();
		assertFalse(platform.isLogin());
		assertEquals("", platform.getSession());
		assertFalse(UCGameSDK.defaultSDK().isFloatButtonShown());
		assertEquals("nativeResetGameData\n", m_out.toString());
		// With no one signed in, the SDK gives the logout listener code -11. The test expects this
		// to start a fresh sign-in, whose sid differs from the old one.
		platform.logout();
		assertTrue(platform.isLogin());
		assertNotEquals(sid, platform.getUid());
	}

	@Test
	public void rechargePaysForTheRoleAndOnlyAPaidOrderReachesTheEngine()
	{
		WSdkPlatform_uc platform = platform();
		// The first payment is unpaid, so only the log line appears and m_out stays empty. In the
		// log, "6" became the float 6.0 and roleId and roleName came from the desc JSON, with des
		// as the custom info, an empty grade and server 0.
		platform.recharge("6", "{\"roleId\":\"r1\",\"roleName\":\"Knight\",\"des\":\"60 gems\"}");
		assertEquals("pay 6.0 for role r1,Knight, on server 0: 60 gems", lastLog());
		assertEquals("", m_out.toString());
		UCGameSDK.defaultSDK().setNextPaymentPaid(true);
		// A desc that is not JSON still pays, with empty role fields. The paid order's id, amount,
		// pay way and pay way name print comma-joined without a line end, directly followed by
		// nativePurchaseSuccess.
		platform.recharge("6", "not json");
		assertEquals("pay 6.0 for role ,, on server 0: ", lastLog());
		assertTrue(m_out.toString().matches("order\\d+,6.0,1,stand-innativePurchaseSuccess\n"));
	}

	@Test
	public void roleReportSubmitsTheRoleWithTheZoneNameFallingBackToTheZoneId()
	{
		WSdkPlatform_uc platform = platform();
		String role = "\"roleId\":\"r1\",\"roleName\":\"Knight\",\"roleLevel\":\"3\",\"zoneId\":\"7\"";
		platform.reportRoleInfo("{" + role + ",\"zoneName\":\"North\"}");
		assertEquals("loginGameRole {" + role + ",\"zoneName\":\"North\"}", lastLog());
		// Without zoneName, the submitted role gets zoneName copied from zoneId ("7"), appended
		// after the other fields.
		platform.reportRoleInfo("{" + role + "}");
		assertEquals("loginGameRole {" + role + ",\"zoneName\":\"7\"}", lastLog());
	}

	@Test
	public void platformExitOpensTheExitDialogAndContinueKeepsPlaying()
	{
		CastleActivity activity = Robolectric.setupActivity(CastleActivity.class);
		// Calling onExit on the platform directly must open the same exit dialog as the Back key.
		AnI2dActivity.m_platform.onExit();
		continueFromExitDialog(activity);
	}
}
