// Stand-in for the UC game SDK (sign-in and billing): a paid order.
package cn.uc.gamesdk.info;

public class OrderInfo
{
	private String m_orderId	= "";
	private float m_orderAmount = 0;
	private int m_payWay		= 0;
	private String m_payWayName = "";

	public OrderInfo(String orderId, float orderAmount, int payWay, String payWayName)
	{
		m_orderId	  = orderId;
		m_orderAmount = orderAmount;
		m_payWay	  = payWay;
		m_payWayName  = payWayName;
	}

	public String getOrderId()
	{
		return m_orderId;
	}

	public float getOrderAmount()
	{
		return m_orderAmount;
	}

	public int getPayWay()
	{
		return m_payWay;
	}

	public String getPayWayName()
	{
		return m_payWayName;
	}
}
