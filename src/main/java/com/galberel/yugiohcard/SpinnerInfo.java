/*
 * Pairs one spinner row's label with its image resource id. Both values are set in the constructor
 * and never changed, only read through the getters.
 */
package com.galberel.yugiohcard;

/**
 * One spinner row: a name and a drawable id, or -1 for a row without an image.
 */
public class SpinnerInfo
{
	private String name;
	private int image;

	public SpinnerInfo(String name, int image)
	{
		this.name = name;
		this.image = image;
	}

	public String getName()
	{
		return name;
	}

	public int getImage()
	{
		return image;
	}
}
