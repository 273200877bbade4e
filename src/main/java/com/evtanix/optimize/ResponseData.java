/*
 * Holds a response's raw bytes, an arbitrary object, a name and a flag, with plain accessors and
 * no logic.
 */
package com.evtanix.optimize;

public class ResponseData
{

	byte data[];
	Object object;
	String name;
	boolean flag;
	
	public byte[] getData()
	{
		return data;
	}

	public Object getObject()
	{
		return object;
	}

	public void setData(byte[] data)
	{
		this.data = data;
	}

	public void setObject(Object object)
	{
		this.object = object;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public boolean isFlag()
	{
		return flag;
	}

	public void setFlag(boolean flag)
	{
		this.flag = flag;
	}
	
}
