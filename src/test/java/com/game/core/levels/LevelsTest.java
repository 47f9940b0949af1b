/*
 * Checks the level data two ways: the app's bundled levels.xml through LevelLoader, and
 * LevelsXmlHandler on small inline documents. parse builds a namespace-aware SAX reader and
 * returns the handler's categories once the document is parsed.
 */
package com.game.core.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParserFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/** The level data rules: levels.xml as LevelLoader reads it, and the handler's rules. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	/** Parses as LevelLoader does, from a string. */
	private static ArrayList<Category> parse(String xml) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Namespace awareness matches how the loader reads the file.
		factory.setNamespaceAware(true);
		XMLReader reader = factory.newSAXParser().getXMLReader();
		LevelsXmlHandler handler = new LevelsXmlHandler();
		reader.setContentHandler(handler);
		reader.parse(new InputSource(new StringReader(xml)));
		return handler.getCategories();
	}

	@Test
	public void theAppsLevelsComeInDocumentOrderWithBonusLevelsApart() throws Exception {
		LevelCatalog catalog = LevelLoader.loadLevels(RuntimeEnvironment.getApplication());
		Category outback = catalog.categories.get(0);
		assertEquals("Outback", outback.name);
		// Categories are numbered from 0 in the order they appear in the document.
		assertEquals(1, catalog.categories.get(1).index);
		assertEquals(20, outback.regularLevels.size());
		// Bonus levels are kept in their own list and are not counted among the 20 regular ones.
		assertEquals(3, outback.bonusLevels.size());
		assertTrue(outback.bonusLevels.get(0).bonus);
		// The video URI is built from the level's key.
		assertEquals("http://www.youtube.com/watch?v=bonus000001", outback.bonusLevels.get(0).videoUri.toString());
	}

	@Test
	public void aLaterLevelReplacesOneWithTheSameIndexAndOneWithoutAKeyHasNoUri() throws Exception {
		Category world = parse("<Levels><Category Name=\"W\">"
				+ "<GameLevel Index=\"3\" HasVideo=\"1\" Url=\"first\"/>"
				+ "<GameLevel Index=\"3\" HasVideo=\"1\" Url=\"second\"/>"
				+ "<GameLevel Index=\"4\" HasVideo=\"1\"/>"
				+ "</Category></Levels>").get(0);
		// The second entry with Index 3 replaces the first, leaving two levels.
		assertEquals(2, world.regularLevels.size());
		// get takes the level's Index, not a position: the size is 2, yet get(3) and get(4) both
		// work.
		assertEquals("http://www.youtube.com/watch?v=second", world.regularLevels.get(3).videoUri.toString());
		// A level with HasVideo but no Url gets no URI.
		assertNull(world.regularLevels.get(4).videoUri);
	}

	@Test
	public void anUnknownTagFailsTheParse() {
		// Any element the handler doesn't know, such as World, stops the parse with a
		// SAXException.
		assertThrows(SAXException.class, () -> parse("<Levels><World/></Levels>"));
	}
}
