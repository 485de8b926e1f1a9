package model;

/**
 * A row of the category table.
 */
public class Category {
	public int id;
	public String title;
	public int isExpanded;
	public int orderNum;
}
