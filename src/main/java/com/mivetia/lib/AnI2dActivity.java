/*
 * Base activity for the native engine. i2dAppLibName and the static m_platform must be set before
 * this onCreate runs: it loads the library of that name and calls init on m_platform with empty
 * id, key and secret strings. The three static native methods are calls into the loaded library.
 */
package com.mivetia.lib;

import android.app.Activity;
import android.os.Bundle;

import com.mivetia.op.WSdkPlatform_Comm;

public class AnI2dActivity extends Activity
{
	public static WSdkPlatform_Comm m_platform	= null;

	public boolean isDebug					= false;
	public boolean usingGLES1				= false;
	public String appPath					= "";
	public String savePath					= "";
	public String cachesPath				= "";
	public String appName					= "";
	public String i2dAppLibName				= "";
	public String game_question_exit		= "";
	public String game_prompt				= "";
	public String game_conform				= "";
	public String game_cancel				= "";
	public I2dSurface mSurface				= null;
	public AnI2dUIKit m_UIKit				= null;
	public boolean mPause					= false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		System.loadLibrary(i2dAppLibName);
		m_platform.init(this, this, "", "", "", getRequestedOrientation(), isDebug);
	}

	@Override
	protected void onPause()
	{
		// mPause is set before super.onPause and cleared only after super.onResume, so it is true
		// whenever the activity is not resumed.
		mPause = true;
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		mPause = false;
	}

	public static native void nativeResume();

	public static native void nativePurchaseSuccess();

	public static native void nativeResetGameData();
}
