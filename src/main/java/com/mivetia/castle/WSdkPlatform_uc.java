/*
 * Connects the game's platform interface to the UCGameSDK. init stores the activity and context,
 * registers a logout listener and initializes the SDK, and success triggers login. A successful
 * login stores the SDK session id in m_uid and m_session and shows the float button, and
 * restartGame clears them again. recharge and reportRoleInfo turn JSON strings from the game into
 * SDK payment and role-data calls. Every SDK call goes through m_activity, so init must run before
 * any other method.
 */
package com.mivetia.castle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.uc.gamesdk.UCCallbackListener;
import cn.uc.gamesdk.UCCallbackListenerNullException;
import cn.uc.gamesdk.UCFloatButtonCreateException;
import cn.uc.gamesdk.UCGameSDK;
import cn.uc.gamesdk.UCLogLevel;
import cn.uc.gamesdk.UCLoginFaceType;
import cn.uc.gamesdk.UCOrientation;
import cn.uc.gamesdk.info.FeatureSwitch;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import com.mivetia.lib.AnI2dActivity;
import com.mivetia.op.WSdkPlatform_Comm;

import org.json.JSONObject;

public class WSdkPlatform_uc extends WSdkPlatform_Comm
{     
    /**
     * All three start empty; isLogin checks only m_uid, and login fills m_uid and m_session but
     * never m_nickName.
     */
    private String m_uid        		= "";			    // 账号
    private String m_nickName   		= "";			    // 昵称
    private String m_session    		= "";			    // 会话Id

    /**
     * Shared by every recharge call. Only status 0 with a non-null order prints the order fields
     * to standard output and notifies native code of the purchase; any other result is ignored.
     */
    private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() 
    {
		@Override
		public void callback(int statuscode, OrderInfo orderInfo ) 
		{
			if(statuscode == 0 && orderInfo != null)
			{
				String orderId		= orderInfo.getOrderId();		//订单号
				float  orderAmount	= orderInfo.getOrderAmount();	//订单金额
				int    payWay		= orderInfo.getPayWay();		//支付方式
				String payWayName 	= orderInfo.getPayWayName();	//支付方式名称
				System.out.print(orderId+","+orderAmount+","+payWay+","+payWayName);										
				AnI2dActivity.nativePurchaseSuccess();
			} 
		}
	};
    public WSdkPlatform_uc()
    {
    }

	@Override
	public void init( Activity activity,Context context,String appId, String appKey, String appSecret, int orient, boolean bDebug ) 
	{
		m_activity				  = activity;
		m_context				  = context;
        try 
        {
            // The codes are checked one after another, not as alternatives. -11 starts a new
            // login, 0 removes the float button and resets game data, and -2 logs out. Any other
            // code is only logged.
            UCGameSDK.defaultSDK().setLogoutNotifyListener( new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String msg) 
				{
					String s = "游戏接收到用户退出通知。" + msg + statuscode;
					Log.e("UCGameSDK", s);
					if (statuscode == -11) 
					{
						login();
					}
					if (statuscode == 0) 
					{
						// 游戏方处理游戏账号切换逻辑，游戏需要回到登陆界面
						destroyFloatButton();
						restartGame();
					}
					if (statuscode == -2) 
					{
						logout();
					}
				}
			});
		} catch (UCCallbackListenerNullException e) {
		}

        try {
        	// Ids are all 0, the orientation is landscape and login uses the widget UI. Only init
        	// result code 0 goes on to login.
        	GameParamInfo gpi = new GameParamInfo();
            gpi.setCpId(0);
            gpi.setGameId(0);
            gpi.setServerId(0);
            gpi.setFeatureSwitch(new FeatureSwitch(true,false));
            UCGameSDK.defaultSDK().setOrientation(UCOrientation.LANDSCAPE);
            UCGameSDK.defaultSDK().setLoginUISwitch( UCLoginFaceType.USE_WIDGET );
            UCGameSDK.defaultSDK().initSDK(m_activity, UCLogLevel.DEBUG, false, gpi, new UCCallbackListener<String>(){
				@Override
				public void callback(int code, String msg) 
				{
					switch (code) 
					{
					case 0:					
						login();
						break;
					default:
						break;
					}
				}
			});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void login() 
	{
		// The whole login request is posted to the UI thread. On code 0 the session id becomes
		// both uid and session. Float-button creation is then requested on the UI thread before
		// showFloatButton is called.
		m_activity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run() 
			{	
				try {
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>(){
			
						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSDK", "UCGameSdk登录接口返回数据:code=" + code + ",msg="+msg);
							if (code == 0) {
								m_uid=UCGameSDK.defaultSDK().getSid();		
								m_session=m_uid;
								m_activity.runOnUiThread(new Runnable()
								{						
									@Override
									public void run() 
									{
										try 
										{
											UCGameSDK.defaultSDK().createFloatButton(m_activity, 
													new UCCallbackListener<String>(){
														@Override
														public void callback(int statuscode, String data) 
														{
														}
													});
										} catch (UCCallbackListenerNullException e) {
											e.printStackTrace();
										} catch (UCFloatButtonCreateException e) {
											e.printStackTrace();
										}
									}
								});
								showFloatButton(0, 0, true);
							}
						}
					};
					// The flag is the constant false, so the SDK login is invoked every time.
					boolean gameAccountEnable = false;
						if(!gameAccountEnable){
							UCGameSDK.defaultSDK().login(m_activity, loginCallbackListener);
						}
						
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 * Clearing m_uid makes isLogin return false until the next successful login, and native game
	 * data is reset as well.
	 */
	private void restartGame()
	{
		m_uid        		= "";			    // 账号
		m_nickName   		= "";			    // 昵称
		m_session    		= "";			    // 会话Id	
		AnI2dActivity.nativeResetGameData();
	}
	@Override
	public void loginUin(String uin, String passwd) {
		
	}

	@Override
	public void refreshPicData(String cookie) {
		
	}

	@Override
	public void checkCode(String uin,
			byte[] bytein) {
		
	}

	@Override
	public void logout() 
	{
		try 
		{
			UCGameSDK.defaultSDK().logout();
		} catch (UCCallbackListenerNullException e) {
		}
	}

	@Override
	public boolean isLogin()
	{
		return m_uid.length() != 0;
	}

	@Override
	public String getUid() 
	{
		return m_uid;
	}

	@Override
	public String getNickName() 
	{
		return m_nickName;
	}

	@Override
	public String getSession() 
	{
		return m_session;
	}

	@Override
	public void recharge(String amount,String desc)
	{
		// Integer.valueOf turns "6" into 6. A non-numeric amount throws NumberFormatException
		// before any SDK call, and that exception is not caught here.
		final int cost = Integer.valueOf(amount);
		String roleId 	 = "";
		String roleName  = "";
		String roleLevel = "";
		String zoneId 	 = "";
		String zoneName  = "";
		String des 		 = "";
		String itemCount = "";
		String orderId	 = "";
		try
        {
            // optString yields "" for missing keys. If desc is not valid JSON, every field stays
            // "" and the payment is still sent. Of the parsed values, des becomes the custom info,
            // and roleId and roleName are set on the payment.
            JSONObject obj = new JSONObject(desc);
            roleId 		 = obj.optString("roleId");
            roleName 	 = obj.optString("roleName");
            roleLevel 	 = obj.optString("roleLevel");
            zoneId 		 = obj.optString("zoneId");
            zoneName 	 = obj.optString("zoneName");
            des 		 = obj.optString("des");
            itemCount	 = obj.optString("itemCount");
            orderId 	 = obj.optString("orderId");
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
        PaymentInfo pInfo = new PaymentInfo();
        pInfo.setCustomInfo(des);
        pInfo.setServerId(0);
        pInfo.setRoleId(roleId);
        pInfo.setRoleName(roleName);
        pInfo.setGrade("");
        pInfo.setAmount(cost);
        try 
        {
			// The application context is passed, and the outcome arrives asynchronously in
			// payResultListener.
			UCGameSDK.defaultSDK().pay(m_activity.getApplicationContext(), pInfo,payResultListener);
		} catch (UCCallbackListenerNullException e) {
		}
	}
	
	@Override
	public void accountMgr() 
	{
	}

	@Override
	public void createFloatButton() {
	}

	@Override
	public void showFloatButton(int x, int y, boolean show)
	{
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try {
					// The position 100, 50 and visibility true are fixed, so the x, y and show
					// arguments do not change the result.
					UCGameSDK.defaultSDK().showFloatButton(m_activity, 100d, 50d, true);
				} catch (UCCallbackListenerNullException e) {
				}
			}
		});
	}

	@Override
	public void destroyFloatButton() 
	{
		m_activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSDK.defaultSDK().destoryFloatButton(m_activity);
			}
		});
	}
	
	 @Override
	public void onExit() 
	 {
     	// This follows the same rule as the activity's back key: only code -702 removes the float
     	// button and exits the process.
     	UCGameSDK.defaultSDK().exitSDK(m_activity, new UCCallbackListener<String>(){
				@Override
				public void callback(int code, String msg) 
				{
					if(-703 == code)
					{
					}
					else if(-702 == code) 
					{
						destroyFloatButton();
						System.exit(0);
					}
				}});
	}
	@Override
	public void showForum() {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
	}
	@Override
	public void reportGameUser( String worldName, String account, String lvl) {
	}
	@Override
	public void reportRoleInfo( String roleInfo )
	{
       String roleId 	 = "";
		String roleName  = "";
		String roleLevel = "";
		String zoneId 	 = "";
		String zoneName  = "";
		try
        {
            // If zoneName is missing or empty it takes zoneId, so {"zoneId":"3"} reports zoneName
            // "3". Invalid JSON leaves all five fields empty, and they are still submitted.
            JSONObject obj = new JSONObject(roleInfo);
            zoneId 		 = obj.optString("zoneId");
            zoneName 	 = obj.optString("zoneName");
            if( zoneName.length() == 0 )
            {
            	zoneName = zoneId;
            }
            roleId 		 = obj.optString("roleId");
            roleName 	 = obj.optString("roleName");
            roleLevel 	 = obj.optString("roleLevel");
        } 
        catch (Exception e)
        {
            e.printStackTrace();
        }
		try
		{
			// The fields are rebuilt into a new object and submitted under "loginGameRole"; any
			// failure here is silently dropped.
			JSONObject jsonExData = new JSONObject();
	        jsonExData.put("roleId",roleId);
	        jsonExData.put("roleName",roleName);
	        jsonExData.put("roleLevel",roleLevel);
	        jsonExData.put("zoneId",zoneId);
	        jsonExData.put("zoneName",zoneName);
	        UCGameSDK.defaultSDK().submitExtendData("loginGameRole",jsonExData);
		}
		catch (Exception e)
		{
		}
	}
}
