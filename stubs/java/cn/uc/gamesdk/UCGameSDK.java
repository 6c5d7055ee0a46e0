// Stand-in for the UC game SDK (sign-in and billing): plain, with no network.
// Signing in is at once, with a new sid each time; a payment is unpaid unless a test's own call sets the next one paid.
package cn.uc.gamesdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import org.json.JSONObject;

public class UCGameSDK
{
	private static UCGameSDK g_sdk						 = new UCGameSDK();
	private UCCallbackListener<String> m_logoutListener = null;
	private String m_sid								 = "";
	private int m_serial								 = 0;
	private boolean m_floatButtonShown					 = false;
	private boolean m_nextPaymentPaid					 = false;

	public static UCGameSDK defaultSDK()
	{
		return g_sdk;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException
	{
		m_logoutListener = listener;
	}

	public void setOrientation(UCOrientation orientation)
	{
	}

	public void setLoginUISwitch(UCLoginFaceType faceType)
	{
	}

	public void initSDK(Context context, UCLogLevel logLevel, boolean debug, GameParamInfo gameParamInfo, UCCallbackListener<String> listener) throws UCCallbackListenerNullException
	{
		listener.callback(0, "initialised");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException
	{
		m_sid = "sid" + (++m_serial);
		listener.callback(0, "signed in");
	}

	public String getSid()
	{
		return m_sid;
	}

	public void logout() throws UCCallbackListenerNullException
	{
		if(m_sid.length() == 0)
		{
			m_logoutListener.callback(-11, "no one is signed in");
			return;
		}
		m_sid = "";
		m_logoutListener.callback(0, "signed out");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException, UCFloatButtonCreateException
	{
	}

	public void showFloatButton(Activity activity, double x, double y, boolean show) throws UCCallbackListenerNullException
	{
		m_floatButtonShown = show;
	}

	public void destoryFloatButton(Activity activity)
	{
		m_floatButtonShown = false;
	}

	public boolean isFloatButtonShown()
	{
		return m_floatButtonShown;
	}

	public void setNextPaymentPaid(boolean paid)
	{
		m_nextPaymentPaid = paid;
	}

	public void pay(Context context, PaymentInfo paymentInfo, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException
	{
		Log.i("UCGameSDK", "pay " + paymentInfo);
		if(!m_nextPaymentPaid)
		{
			listener.callback(-500, null);
			return;
		}
		m_nextPaymentPaid = false;
		listener.callback(0, new OrderInfo("order" + (++m_serial), paymentInfo.getAmount(), 1, "stand-in"));
	}

	public void exitSDK(Activity activity, final UCCallbackListener<String> listener)
	{
		new AlertDialog.Builder(activity).setMessage("Exit the game?")
			.setPositiveButton("Continue", (dialog, which) -> listener.callback(-703, "continue"))
			.setNegativeButton("Exit", (dialog, which) -> listener.callback(-702, "exit"))
			.show();
	}

	public void submitExtendData(String type, JSONObject data)
	{
		Log.i("UCGameSDK", type + " " + data);
	}
}
