// Stand-in for the UC game SDK (sign-in and billing): a payment asked for.
package cn.uc.gamesdk.info;

public class PaymentInfo
{
	private String m_customInfo = "";
	private int m_serverId		= 0;
	private String m_roleId		= "";
	private String m_roleName	= "";
	private String m_grade		= "";
	private float m_amount		= 0;

	public void setCustomInfo(String customInfo)
	{
		m_customInfo = customInfo;
	}

	public void setServerId(int serverId)
	{
		m_serverId = serverId;
	}

	public void setRoleId(String roleId)
	{
		m_roleId = roleId;
	}

	public void setRoleName(String roleName)
	{
		m_roleName = roleName;
	}

	public void setGrade(String grade)
	{
		m_grade = grade;
	}

	public void setAmount(float amount)
	{
		m_amount = amount;
	}

	public float getAmount()
	{
		return m_amount;
	}

	@Override
	public String toString()
	{
		return m_amount + " for role " + m_roleId + "," + m_roleName + "," + m_grade + " on server " + m_serverId + ": " + m_customInfo;
	}
}
