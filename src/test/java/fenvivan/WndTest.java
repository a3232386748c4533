/*
 * Drives the wnd window end to end on the real display: each test writes small .jbf scripts into a
 * temporary folder, builds the window on the event thread, points its flowsLoc field at that
 * folder and clicks Start (jButton3), then joins the worker thread held in its run field before
 * reading results. The window's private fields are reached by reflection, so the tests depend on
 * those exact field names. Result rows hold the file name, author, "yes" or "no", the return value
 * as text and a Long that is -1 for a file that failed. The field w is set only by open, so open
 * must come before any call that reads it.
 */
package fenvivan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.table.TableModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

/**
 * Drives the real window, on the display, through its own buttons.
 */
public class WndTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    @Rule
    public Timeout timeout = Timeout.seconds(120);

    private wnd w;

    @After
    public void close() throws Exception {
        // Disposes every window, dialogs included, and blocks until done, so no window or modal
        // prompt from one test is left for the next.
        EventQueue.invokeAndWait(() -> {
            for (Window window : Window.getWindows()) {
                window.dispose();
            }
        });
    }

    @Test
    public void windowStartsFromTheBundle() throws Exception {
        open();
        ResourceBundle lang = ResourceBundle.getBundle("fenvivan/lang");
        assertEquals(lang.getString("wnd.title"), w.getTitle());
        assertEquals("main()", this.<JTextField>field("function").getText());
        assertEquals(System.getProperty("user.dir"), this.<JTextField>field("flowsLoc").getText());
    }

    @Test
    public void runAndJudge() throws Exception {
        // Every flow reads two inputs; with the input pane set to 3 and 4, a + b is 7 and a * b is
        // 12.
        String reads = "    a = InputReader.read()\n    b = InputReader.read()\n";
        flow("ajbf_b", "Ann", reads + "    Out.put(a + b)\n    return a + b\n");
        flow("same", "Bob", reads + "    Out.put(7)\n    return 7\n");
        flow("other", "Cid", reads + "    Out.put(a * b)\n    return a * b\n");
        // This flow prints but never returns, so its return column reads "null".
        flow("none", "Dan", reads + "    Out.put(a)\n");
        // A file with a syntax error still gets a row, with an empty return value and -1 in the
        // last column.
        Files.write(new File(folder.getRoot(), "broken.jbf").toPath(), "def main(:\n".getBytes(StandardCharsets.UTF_8));
        open();
        // The named flow is the reference; "same" returns its 7 without using the input and is
        // still marked "yes".
        this.<JTextField>field("correct").setText("ajbf_b");
        // The input uses CRLF line endings, and the reads still yield 3 and 4.
        this.<JEditorPane>field("input").setText("3\r\n4\r\n");
        start();

        Map<String, Integer> rows = rows();
        assertEquals(5, rows.size());
        assertRow(rows, "ajbf_b", "Ann", "yes", "7");
        assertRow(rows, "same", "Bob", "yes", "7");
        assertRow(rows, "other", "Cid", "no", "12");
        assertRow(rows, "none", "Dan", "no", "null");
        TableModel t = model();
        int broken = rows.get("broken.jbf");
        assertEquals(-1L, t.getValueAt(broken, 4));
        assertEquals("", t.getValueAt(broken, 3));
        // The printed value of a flow lands in a .txt file named after it.
        assertEquals("7\n", read("ajbf_b.txt"));
        assertEquals("12\n", read("other.txt"));
        for (String name : new String[]{"ajbf_b", "same", "other"}) {
            assertFalse(new File(folder.getRoot(), name + ".jbf.py").exists());
        }
    }

    @Test
    public void scriptsOnly() throws Exception {
        flow("a", "Ann", "    return 1\n");
        flow("b", "Bob", "    return 2\n");
        open();
        // With execution off and image saving on, each flow leaves a .py and a .png, and the table
        // still holds one row per file.
        this.<AbstractButton>field("execute").setSelected(false);
        this.<AbstractButton>field("saveImages").setSelected(true);
        start();

        for (String name : new String[]{"a", "b"}) {
            assertTrue(new File(folder.getRoot(), name + ".jbf.py").exists());
            assertTrue(new File(folder.getRoot(), name + ".jbf.png").exists());
        }
        assertEquals(2, model().getRowCount());
        assertTrue(this.<JTextArea>field("console").getText().endsWith("End\n"));
    }

    @Test
    public void stopEndsTheRun() throws Exception {
        File go = new File(folder.getRoot(), "go");
        // The first flow spins until the file go exists, keeping the worker busy while Stop is
        // pressed.
        flow("first", "Ann", "    import os\n    while not os.path.exists(r\"" + go + "\"):\n        pass\n    return 1\n");
        flow("second", "Bob", "    return 2\n");
        open();
        press();
        Thread first = w.run;
        JTextArea console = field("console");
        while (!console.getText().contains("Executing: ")) {
            Thread.sleep(50);
        }
        // Stop, then press again while "first" still runs: the button asks to stop again.
        String yes = UIManager.getString("OptionPane.yesButtonText");
        for (int i = 0; i < 2; i++) {
            // invokeLater rather than invokeAndWait, because the click opens a modal prompt that
            // would block the waiting test thread; the empty invokeAndWait lets that click start
            // first.
            EventQueue.invokeLater(() -> this.<AbstractButton>field("jButton3").doClick());
            EventQueue.invokeAndWait(() -> { });
            // Pressing during a run must not start a second worker thread.
            assertSame(first, w.run);
            // The yes button is found by the look and feel's own label text, so it matches in any
            // locale.
            AbstractButton answer = (AbstractButton) showing(c -> c instanceof AbstractButton && yes.equals(((AbstractButton) c).getText()));
            EventQueue.invokeAndWait(() -> answer.doClick());
        }
        // Releases the first flow; after the stop the second never runs, so only one row appears.
        assertTrue(go.createNewFile());
        first.join(10000);

        assertFalse(first.isAlive());
        assertEquals(1, model().getRowCount());
        assertRow(rows(), "first", "Ann", "yes", "1");
    }

    @Test
    public void findsJythonBesideAFolderWithASpace() throws Exception {
        flow("a", "Ann", "    return 1\n");
        File app = folder.newFolder("my app");
        // Links into a folder whose name has a space, so the window loaded from there sees such a
        // path.
        Files.createSymbolicLink(new File(app, "classes").toPath(), new File("target/classes").getAbsoluteFile().toPath());
        Files.createSymbolicLink(new File(app, "lib").toPath(), new File("target/lib").getAbsoluteFile().toPath());
        File[] kit = new File(app, "lib").listFiles((dir, name) -> name.startsWith("jsyntaxpane"));
        URL[] urls = {new File(app, "classes").toURI().toURL(), kit[0].toURI().toURL()};
        // The parent loader is the system loader's parent, so wnd and jsyntaxpane come only from
        // these URLs, not from the test classpath, and Jython is not among them.
        ClassLoader loader = new URLClassLoader(urls, ClassLoader.getSystemClassLoader().getParent());
        // This wnd class differs from wnd.class, so it is handled as an Object through reflection.
        Object other = loader.loadClass(wnd.class.getName()).getDeclaredConstructor().newInstance();
        start(other);

        TableModel t = this.<JTable>field(other, "table").getModel();
        assertEquals(1, t.getRowCount());
        assertEquals("1", t.getValueAt(0, 3));
    }

    @Test
    public void browsePicksTheFolder() throws Exception {
        open();
        EventQueue.invokeLater(() -> this.<AbstractButton>field("browseButton").doClick());
        JFileChooser chooser = (JFileChooser) showing(c -> c instanceof JFileChooser);
        EventQueue.invokeAndWait(() -> {
            chooser.setSelectedFile(folder.getRoot());
            chooser.approveSelection();
        });
        // Flushes events queued by the approval, so flowsLoc is updated before it is read.
        EventQueue.invokeAndWait(() -> { });
        assertEquals(folder.getRoot().getAbsolutePath(), this.<JTextField>field("flowsLoc").getText());
    }

    @Test
    public void noJythonReturnsAtOnceAndLooksAgain() throws Exception {
        flow("a", "Ann", "    return 1\n");
        File jar = new File("target/lib/jython.jar");
        File away = new File("target/lib/jython.jar.away");
        String home = System.getProperty("user.home");
        wnd.m = null;
        // An empty home folder and a renamed jar leave the window no Jython to find.
        System.setProperty("user.home", folder.getRoot().getAbsolutePath());
        assertTrue(jar.renameTo(away));
        JTextArea console;
        try {
            open();
            start();
            console = field("console");
            // Without Jython the run ends at once, writing nothing to the console.
            assertEquals("", console.getText());
        } finally {
            // Restored in finally so later tests, and the second start below, find the jar even if
            // an assertion fails.
            away.renameTo(jar);
            System.setProperty("user.home", home);
        }
        // The same window, started again, now completes, so it looks for Jython again on each
        // start.
        start();
        assertTrue(console.getText().endsWith("End\n"));
    }

    private void open() throws Exception {
        EventQueue.invokeAndWait(() -> w = new wnd());
    }

    private void press() throws Exception {
        press(w);
    }

    /** Points the window at the temporary folder and presses Start. */
    private void press(Object window) throws Exception {
        this.<JTextField>field(window, "flowsLoc").setText(folder.getRoot().getAbsolutePath());
        EventQueue.invokeAndWait(() -> this.<AbstractButton>field(window, "jButton3").doClick());
    }

    private void start() throws Exception {
        start(w);
    }

    /** Presses Start and waits for the worker thread. */
    private void start(Object window) throws Exception {
        press(window);
        // Waits at most 120 seconds; the asserts that follow catch a run that has not finished.
        this.<Thread>field(window, "run").join(120000);
    }

    private void flow(String name, String author, String main) throws Exception {
        // The caller's body must already be indented four spaces to sit inside main.
        String script = "def getAuthor():\n    return \"" + author + "\"\n\ndef main():\n" + main;
        Files.write(new File(folder.getRoot(), name + ".jbf").toPath(), script.getBytes(StandardCharsets.UTF_8));
    }

    private String read(String name) throws Exception {
        return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), StandardCharsets.UTF_8);
    }

    private TableModel model() {
        return this.<JTable>field("table").getModel();
    }

    private Map<String, Integer> rows() {
        // Maps file name to row index, since rows are not checked in any fixed order; a repeated
        // name keeps its last row.
        Map<String, Integer> rows = new HashMap<>();
        for (int i = 0; i < model().getRowCount(); i++) {
            rows.put((String) model().getValueAt(i, 0), i);
        }
        return rows;
    }

    private void assertRow(Map<String, Integer> rows, String name, String author, String correct, String ret) {
        int i = rows.get(name);
        assertEquals(author, model().getValueAt(i, 1));
        assertEquals(correct, model().getValueAt(i, 2));
        assertEquals(ret, model().getValueAt(i, 3));
        // A flow that ran has a time value of zero or more, unlike the -1 of a broken file.
        assertTrue((Long) model().getValueAt(i, 4) >= 0);
    }

    /** Waits for a showing dialog that holds a component that matches. */
    private static Component showing(Predicate<Component> match) throws InterruptedException {
        // Polls every 50 ms with no limit of its own; the class Timeout ends a wait that never
        // matches.
        while (true) {
            Thread.sleep(50);
            for (Window d : Window.getWindows()) {
                // Only showing dialogs are searched, so the main window's own buttons are never
                // matched.
                Component found = d instanceof JDialog && d.isShowing() ? find(d, match) : null;
                if (found != null) {
                    return found;
                }
            }
        }
    }

    private static Component find(Container c, Predicate<Component> match) {
        for (Component child : c.getComponents()) {
            // Searches depth first, testing a component before looking inside it.
            Component found = match.test(child) ? child : child instanceof Container ? find((Container) child, match) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private <T> T field(String name) {
        return field(w, name);
    }

    @SuppressWarnings("unchecked")
    private <T> T field(Object window, String name) {
        try {
            // Reads the field from the object's runtime class, so it also works for the wnd loaded
            // by another class loader; a missing name becomes an IllegalStateException, and a
            // wrong T fails at the caller's cast.
            java.lang.reflect.Field f = window.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(window);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
