/*
 * SAX handler that builds Category objects and their GameLevel entries from Levels, Category and
 * GameLevel elements. Each Category start creates a category with the next sequential index and
 * appends it to the list. Each GameLevel start reads its attributes and adds the level to the
 * current category. Any other element name aborts parsing with a SAXException. Text is buffered
 * but cleared at each end tag and not otherwise read.
 */
package com.game.core.levels;

import com.game.core.util.XmlAttributes;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class LevelsXmlHandler extends DefaultHandler {
	private ArrayList<Category> categories = new ArrayList<Category>();
	
	private final StringBuilder textBuffer = new StringBuilder();
	private boolean inCategory;
	private boolean inGameLevel;
	private Category currentCategory;
	private GameLevel currentLevel;
	private int nextCategoryIndex = 0;

	public ArrayList<Category> getCategories() {
		return this.categories;
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		if(localName.equals("Levels")) {
			// ignore
		} else if(localName.equals("Category")) {
			this.inCategory = true;
			this.currentCategory = new Category(nextCategoryIndex++, XmlAttributes.getAttribute(attributes, "Name"));
			this.categories.add(this.currentCategory);
		} else if(localName.equals("GameLevel")) {
			this.inGameLevel = true;
			// A missing Index defaults to 0. Bonus and HasVideo are true for any nonzero value,
			// and a missing Url gives an empty key, which GameLevel treats as no video.
			int index = XmlAttributes.getIntAttribute(attributes, "Index", 0);
			boolean bonus = XmlAttributes.getIntAttribute(attributes, "Bonus", 0)!=0;
			boolean hasVideo = XmlAttributes.getIntAttribute(attributes, "HasVideo", 0)!=0;
			String videoKey = XmlAttributes.getStringAttribute(attributes, "Url", "");
			// GameLevel elements must follow a Category start, because currentCategory is null
			// until then.
			this.currentLevel = new GameLevel(this.currentCategory, index, bonus, hasVideo, videoKey);
			this.currentCategory.addLevel(currentLevel);
		} else {
			throw new SAXException("Unexpected start tag: '" + localName + "'.");
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		this.textBuffer.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if(localName.equals("Levels")) {
			// ignore
		} else if(localName.equals("Category")) {
			this.inCategory = false;
		} else if(localName.equals("GameLevel")) {
			this.inGameLevel = false;
		} else {
			throw new SAXException("Unexpected end tag: '" + localName + "'.");
		}
		this.textBuffer.setLength(0);
	}

}
