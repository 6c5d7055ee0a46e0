/*
 * Holds m_activity and m_context for subclasses without setting either itself.
 * AnI2dActivity.onCreate calls init with itself as both activity and context. Every method is
 * abstract, so all sign-in, payment, float-button, forum and reporting behaviour lives in the
 * subclass.
 */
package com.mivetia.op;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

// The base of the channel platforms: the account and payment calls the engine makes.
public abstract class WSdkPlatform_Comm
{
	protected Activity m_activity = null;
	protected Context m_context	  = null;

	public abstract void init(Activity activity, Context context, String appId, String appKey, String appSecret, int orient, boolean bDebug);
	public abstract void login();
	public abstract void loginUin(String uin, String passwd);
	public abstract void refreshPicData(String cookie);
	public abstract void checkCode(String uin, byte[] bytein);
	public abstract void logout();
	public abstract boolean isLogin();
	public abstract String getUid();
	public abstract String getNickName();
	public abstract String getSession();
	public abstract void recharge(String amount, String desc);
	public abstract void accountMgr();
	public abstract void createFloatButton();
	public abstract void showFloatButton(int x, int y, boolean show);
	public abstract void destroyFloatButton();
	public abstract void onExit();
	public abstract void showForum();
	public abstract void onActivityResult(int requestCode, int resultCode, Intent data);
	public abstract void reportGameUser(String worldName, String account, String lvl);
	public abstract void reportRoleInfo(String roleInfo);
}
