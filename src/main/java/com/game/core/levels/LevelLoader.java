/*
 * Parses the levels.xml asset with a namespace-aware SAX reader and wraps the handler's categories
 * in a new catalog.
 */
package com.game.core.levels;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class LevelLoader {
	public static LevelCatalog loadLevels(Context context) throws SAXException {
		InputStream levelsIs = null;
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// The handler matches elements on localName, which relies on namespace awareness.
			spf.setNamespaceAware(true);
		    SAXParser sp = spf.newSAXParser();
		    XMLReader xr = sp.getXMLReader();
		    LevelsXmlHandler handler = new LevelsXmlHandler();
		    xr.setContentHandler(handler);
		    levelsIs = context.getAssets().open("levels.xml");
		    xr.parse(new InputSource(new BufferedInputStream(levelsIs)));
		    LevelCatalog levelCatalog = new LevelCatalog();
		    levelCatalog.categories = handler.getCategories();
		    return levelCatalog;
		} catch (SAXException e) {
			// Parse errors are rethrown wrapped; configuration and I/O failures are only printed
			// and fall through.
			throw new SAXException(e);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Once opened, the stream is closed on every path, and failures to close are ignored.
			if (levelsIs != null) {
				try {
					levelsIs.close();
	            } catch (Exception e) {
	            }
			}
		}
		// This is reached only after a configuration or I/O failure, so callers must handle a null
		// catalog.
		return null;
	}
}
