package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.List;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;

import geometry.Anchor;

class ConfigTest {

    @Test
    void spanByExtentWithoutThresholdsIsTheDefaultWidth() {
        Config3.thresholdKeys.clear();
        Config3.thresholds.clear();
        assertEquals(Config3.widthFor(null), Config3.spanFor(1.0).y);
    }

    @Test
    void loaderTakesATreeAndTitleWithoutOtherSettings() {
        ConfigLoader.overrideConfig = null;
        PropertyBag source = new PropertyBag();
        source.put("tree", "");
        source.put("title", "Survey");
        ConfigLoader.load(source);
        assertNotNull(ConfigLoader.getMetadata());
        assertEquals("Survey", ConfigLoader.getTitle());
    }

    @Test
    void propertyIsFoundByTheKeyItWasMadeWith() {
        List<ConfigProperty> old = ConfigProperty.registry;
        ConfigProperty property = new ConfigProperty("survey.units");
        ConfigProperty.setRegistry(List.of(property));
        try {
            assertSame(property, ConfigProperty.findByKey("survey.units"));
        } finally {
            ConfigProperty.setRegistry(old);
        }
    }

    @Test
    void indexedEntryKeepsTheWholeValueAfterTheFirstDelimiter() {
        IndexedEntry entry = new IndexedEntry("filter = a=b=c", 1);
        assertEquals("filter", entry.key);
        assertEquals("a=b=c", entry.value);
    }

    @Test
    void negativeAngleOfAKnownKeyIsInTheRangeOfItsEquivalentAngle() {
        String key = ItemName.buildLookupName("angle", -1, -1, false, false, false, false, false);
        PropertyBag old = Config3.rootSettings;
        Config3.rootSettings = new PropertyBag().set(key, 0.0);
        try {
            assertEquals(1, ItemName.checkInRange(new PropertyBag().set(key, 0.7 - Math.PI), "angle", -1, -1, new Anchor(0.5, 1.0)));
        } finally {
            Config3.rootSettings = old;
        }
    }

    @Test
    void yesNoPromptWhoseInputEndsTakesTheDefaultAnswer() {
        PrintStream out = new PrintStream(new ByteArrayOutputStream());
        assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(5),
                () -> ShellPrompt.promptYesNo("Overwrite?", true, out, new ByteArrayInputStream(new byte[0]))));
    }

    @Test
    void makingANameUniqueDuringASessionLeavesLaterSplitsWhole() {
        String[] old = Session.getState();
        Session.setState(new String[1]);
        try {
            assertEquals("scan2", TextHelper.makeUnique("scan", Set.of("scan", "scan1")));
            assertArrayEquals(new String[] {"a", "b"}, TextHelper.splitOnce("a=b", "=", true));
        } finally {
            Session.setState(old);
            TextHelper.setState(0);
        }
    }

    @Test
    void savedStyleFlagsComeBackWhenLoaded() throws Exception {
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument().createElement("paint");
        StyleSettings saved = new StyleSettings();
        saved.setReversed(true);
        saved.saveTo(root, "style");
        StyleSettings loaded = new StyleSettings();
        loaded.loadFrom(root, "style");
        assertTrue(loaded.getReversed() && loaded.getEnabledFlag() && loaded.getLocked());
    }

    @Test
    void commandWithALongOutputEndsWithAllOfItRead() {
        StringBuilder out = new StringBuilder();
        assertEquals(0, assertTimeoutPreemptively(Duration.ofSeconds(20), () -> ShellPrompt.execCommand("seq 100000", out)));
        assertTrue(out.toString().endsWith("\n100000\n"));
    }

    @Test
    void textBeforeADotIsTheNameWithoutItsExtension() {
        assertEquals("scan", TextHelper.substringBefore("scan.e57", "."));
    }
}
