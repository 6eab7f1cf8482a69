/*
 * A name paired with a string value, both stored as given; cast passes the key and this object to
 * APICastHelper.
 */
package com.torlaren.GDACFiles.parsers.structs;

import com.torlaren.GDACFiles.NameValue;
import com.torlaren.api.APICastHelper;

public class NameVal implements NameValue
{
	public NameVal(String name, String value)
	{
		name_ = name;
		value_ = value;
	}
	
	@Override
	public String getName()
	{
		return name_;
	}

	@Override
	public String getValue()
	{
		return value_;
	}

	public Object cast(String key)
	{
		return APICastHelper.cast(key, this);
	}

	protected String name_;
	protected String value_;
}
