/*
 * Sets up the game's storage paths, dialog strings and platform adapter, then shows the intro
 * before handing the screen to the rendering surface and UI kit. After the base onCreate runs,
 * control goes either through a three-second image splash or straight to playVedio. On a first
 * play the video player layout is shown, and its callbacks play the bundled video and then build
 * the game view. Otherwise onPlayerPlayComplete is called directly with null. The back key is
 * routed to the SDK's exit flow instead of the base handling.
 */
package com.mivetia.castle;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCGameSDK;

import com.mivetia.castle.uc.R;
import com.mivetia.lib.AnI2dActivity;
import com.mivetia.lib.AnI2dUIKit;
import com.mivetia.lib.I2dSurface;

public class CastleActivity extends AnI2dActivity implements VedioPlayer.VedioPlayerCallBack
{
	/**
	 * Assigned in onCreate after super.onCreate; the back-key exit callback uses it to remove the
	 * float button.
	 */
	public static CastleActivity g_MainActivityInstance = null;
	private int screenWidth		   = 0;
	private int screenHeight	   = 0;
	/**
	 * When true, onCreate shows the image splash first, and onPlayerPlayComplete resumes native
	 * code even when it is given a null player.
	 */
	private Boolean needOPSplash   = false;

	@Override
 	protected void onCreate(Bundle savedInstanceState) 
	{
		// These base-class fields and the platform object are all assigned before super.onCreate
		// runs.
		isDebug				 = false;
		usingGLES1			 = true;
		appPath				 = "";
		final String opPath	 = "uc";
		// With external storage mounted, saves go under the external root, for example root +
		// "/Android/data/com.mivetia.castle/uc/Save/"; otherwise the same tail is placed under the
		// internal data directory.
		boolean sdCardExist  = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if(sdCardExist)
		{
			savePath   = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.mivetia.castle/" + opPath + "/Save/";
			cachesPath = Environment.getExternalStorageDirectory().getPath() + "/Android/data/com.mivetia.castle/" + opPath + "/Caches/";
		}
		else
		{
			savePath   = Environment.getDataDirectory().getPath() + "/data/com.mivetia.castle/" + opPath + "/Save/";
			cachesPath = Environment.getDataDirectory().getPath() + "/data/com.mivetia.castle/" + opPath + "/Caches/";
		}
		appName				 = getResources().getString(R.string.app_name);
		i2dAppLibName		 = "castle";
		game_question_exit	 = getResources().getString(R.string.game_question_exit);
		game_prompt			 = getResources().getString(R.string.game_prompt);
		game_conform		 = getResources().getString(R.string.game_conform);
		game_cancel			 = getResources().getString(R.string.game_cancel);
		m_platform			 = new WSdkPlatform_uc();

		super.onCreate(savedInstanceState);
		// Screen size is read once here and reused for the splash layout and the UI kit.
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth		  = dm.widthPixels;
		screenHeight	  = dm.heightPixels;
		g_MainActivityInstance= this;	
		if(needOPSplash)
		{
			runSplash();
		}
		else
		{
			playVedio();
		}
	}
	/**
	 * Message 1, sent by runSplash after its delay, moves on to the video step; any other message
	 * is ignored.
	 */
	private Handler splashHandle = new Handler()
	{
		public void handleMessage(Message msg) 
		{
			switch(msg.what)
			{
			case 1:
				{
					playVedio();
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	private void runSplash()
	{
		ImageView splash  = new ImageView(this);
		// The drawable is resolved by name at runtime; CENTER_INSIDE keeps the whole image visible
		// on the white background.
		splash.setImageResource(getResources().getIdentifier("splash0", "drawable", getPackageName()));
		splash.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		RelativeLayout layout	= new RelativeLayout(this);
		RelativeLayout.LayoutParams rparam = new RelativeLayout.LayoutParams(screenWidth,screenHeight);
		layout.addView(splash,rparam);
		layout.setBackgroundColor(Color.WHITE);
		setContentView(layout);
		splashHandle.sendEmptyMessageDelayed(1, 3000);
	}
	
	private void playVedio()
	{
		// This cache path is always under internal data and uses the ".uc" package directory,
		// independent of the SD-card choice above. saveCache is called as soon as the player
		// layout is shown, before playback ends.
		String vcCachePath    = Environment.getDataDirectory().getPath() + "/data/com.mivetia.castle.uc/";
		VedioControler vc = new VedioControler();
		vc.init(vcCachePath);
		if(vc.isFirstPlay())
		{
			setContentView(vc.createLayout(this,this));
			vc.saveCache();
		}
		else
		{
			onPlayerPlayComplete(null);
		}
	}
	
	@Override
	public void onPlayerCreateComplete(VedioPlayer player)
	{
		String fileName = "story.mp4";
		player.playFileInAssets(fileName);
	}
	
	@Override
	public void onPlayerPlayComplete(VedioPlayer player)
	{
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// An existing surface is reused rather than replaced.
		if(mSurface == null){
			mSurface = new I2dSurface(this);
		}
		mSurface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_GPU);
		m_UIKit        = AnI2dUIKit.getInstance();
		// The splash drawable and back string are looked up by name and passed to the UI kit along
		// with the screen size.
		int splash     = getResources().getIdentifier("splash", "drawable", getPackageName());
		int strback    = getResources().getIdentifier("back", "string", getPackageName());
		m_UIKit.init(this,mSurface,screenWidth,screenHeight,splash,strback);
		setContentView(m_UIKit.getLayoutView());
		// Native code is resumed only after real playback (non-null player) or in splash mode, and
		// only while the activity is not paused; the direct null call without splash skips it.
		if(player != null || needOPSplash)
		{
			if(mPause == false)
			{
				nativeResume();
			}
		}
	}
	
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean exit =false;
        if (keyCode == KeyEvent.KEYCODE_BACK) 
        {
        	// Back always returns true here. The SDK callback acts only on code -702, posting
        	// float-button removal to the UI thread and then exiting the process. Code -703 and
        	// all other codes do nothing.
        	UCGameSDK.defaultSDK().exitSDK(this, new UCCallbackListener<String>(){
						@Override
						public void callback(int code, String msg) 
						{
							if(-703 == code)
							{
							}
							else if(-702 == code) 
							{
								runOnUiThread(new Runnable()
								{						
									@Override
									public void run() 
									{
										UCGameSDK.defaultSDK().destoryFloatButton(g_MainActivityInstance);
									}
								});
								System.exit(0);
							}
						}});
        	exit =true;
        }
        else 
        {
        	exit = super.onKeyDown(keyCode, event);
        }
        return exit;
	}
}
