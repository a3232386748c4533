/*
 * Swing window that runs every ".jbf" flowchart in a chosen folder through the JavaBlock judge,
 * then runs each generated Python script in a Jython engine and tabulates the results. The run
 * button starts parse on a worker thread, and the volatile running flag lets a second click stop
 * it between flowcharts. parse builds the script engine manager once, hands the found paths to
 * javablock.Main.judgeStart, and then, for each flowchart, feeds the input lines, evaluates the
 * function text, and collects the author, output and timing. Each flowchart's output is compared
 * with the output of the one named in the "correct" field, and the five-column table model is
 * replaced at the end.
 */
package fenvivan;

import addons.Syntax;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;
import javax.swing.text.EditorKit;

public class wnd extends javax.swing.JFrame {

    /**
     * initComponents must run first, because setKit and the last line use the fields it creates;
     * the folder field starts at the process working directory.
     */
    public wnd() {
        initComponents();
        javablock.Main.judgeInit();
        setKit();
        flowsLoc.setText(System.getProperty("user.dir"));
    }

    /**
     * Swaps in the syntax editor kit for the input pane only when the Syntax add-on reports it is
     * loaded; otherwise the pane keeps its default kit.
     */
    private void setKit() {
        if (Syntax.loaded) {
            input.setEditorKit((EditorKit) Syntax.plain);
        }
    }

    /**
     * Builds every widget, reads each label from the "fenvivan/lang" bundle, and lays out two
     * columns: settings and the input/console tabs on the left, the result table and run button on
     * the right.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        flowsLoc = new JTextField();
        jLabel3 = new JLabel();
        correct = new JTextField();
        function = new JTextField();
        jLabel1 = new JLabel();
        jComboBox1 = new JComboBox<>();
        browseButton = new JButton();
        saveImages = new JCheckBox();
        execute = new JCheckBox();
        saveOutput = new JCheckBox();
        removeTemps = new JCheckBox();
        jButton3 = new JButton();
        jPanel4 = new JPanel();
        jScrollPane3 = new JScrollPane();
        table = new JTable();
        jTabbedPane1 = new JTabbedPane();
        jScrollPane4 = new JScrollPane();
        input = new JEditorPane();
        jScrollPane2 = new JScrollPane();
        console = new JTextArea();

        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        ResourceBundle bundle = ResourceBundle.getBundle("fenvivan/lang");
        setTitle(bundle.getString("wnd.title"));

        jPanel1.setBorder(BorderFactory.createTitledBorder(bundle.getString("wnd.jPanel1.border.title")));

        jLabel2.setText(bundle.getString("wnd.jLabel2.text"));

        jLabel3.setText(bundle.getString("wnd.jLabel3.text"));

        function.setText(bundle.getString("wnd.function.text"));

        jLabel1.setText(bundle.getString("wnd.jLabel1.text"));

        // The language is fixed to "python" (index 1) and disabled, matching the "python" engine
        // that parse asks for.
        jComboBox1.setModel(new DefaultComboBoxModel<>(new String[]{"JavaScript", "python"}));
        jComboBox1.setSelectedIndex(1);
        jComboBox1.setEnabled(false);

        browseButton.setText(bundle.getString("wnd.browseButton.text"));
        browseButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                browseButtonActionPerformed(evt);
            }
        });

        saveImages.setText(bundle.getString("wnd.saveImages.text"));

        // Defaults: execute, save output and remove temps are checked, and save images is not.
        execute.setSelected(true);
        execute.setText(bundle.getString("wnd.execute.text"));

        saveOutput.setSelected(true);
        saveOutput.setText(bundle.getString("wnd.saveOutput.text"));

        removeTemps.setSelected(true);
        removeTemps.setText(bundle.getString("wnd.removeTemps.text"));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Left settings column: folder label, folder field with browse button, correct-name row,
        // then the function/execute and language rows, then the checkboxes.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(19, 19, 19)
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(correct, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(17, 17, 17)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel1)
                            .addComponent(execute))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jComboBox1, GroupLayout.Alignment.LEADING, 0, 86, Short.MAX_VALUE)
                            .addComponent(function, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 86, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(flowsLoc, GroupLayout.DEFAULT_SIZE, 93, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(browseButton))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(saveOutput)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(saveImages))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(removeTemps)))
                .addContainerGap())
        );
        // Vertical order of the same rows, with the only stretchable gap above the language row.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(flowsLoc, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(browseButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(correct, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(function, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(execute))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 6, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveImages)
                    .addComponent(saveOutput))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(removeTemps)
                .addContainerGap())
        );

        jButton3.setText(bundle.getString("wnd.jButton3.text"));
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jPanel4.setBorder(BorderFactory.createTitledBorder(bundle.getString("wnd.jPanel4.border.title")));

        // Two empty placeholder columns; parse replaces this model with a five-column one after
        // each run.
        table.setModel(new DefaultTableModel(
            new Object[][] {

            },
            new String [] {
                "File", "equals"
            }
        ));
        jScrollPane3.setViewportView(table);

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3, GroupLayout.Alignment.TRAILING)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane3)
        );

        jScrollPane4.setViewportView(input);

        // First tab holds the input lines fed to each flowchart; the second shows the console log
        // that parse appends to.
        jTabbedPane1.addTab(bundle.getString("wnd.jScrollPane4.TabConstraints.tabTitle"), jScrollPane4);

        console.setColumns(5);
        console.setRows(5);
        jScrollPane2.setViewportView(console);

        jTabbedPane1.addTab(bundle.getString("wnd.jScrollPane2.TabConstraints.tabTitle"), jScrollPane2);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The right column (table and button) takes the extra width; the button's preferred width
        // is 464.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jTabbedPane1)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jButton3, GroupLayout.DEFAULT_SIZE, 464, Short.MAX_VALUE)
                    .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 272, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jButton3)))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Localized strings for the table headers, yes/no cells and the stop prompt.
     */
    ResourceBundle translate = ResourceBundle.getBundle("fenvivan/lang");
    /**
     * Static and created lazily, so one manager, with its Jython class loader, is shared by every
     * window and every run after the first.
     */
    static ScriptEngineManager m; 
    /**
     * Holds the reader of the script currently being evaluated; parse closes it after each
     * flowchart.
     */
    BufferedReader reader = null;

    /**
     * Runs on the worker thread from jButton3ActionPerformed, and always ends by replacing the
     * table model unless the Jython jar is missing.
     */
    void parse() {
        if (m == null) {
            // Locates the jar beside this code: for a code source of /opt/app/tool.jar, the first
            // place tried is /opt/app/lib/jython.jar.
            File fi = new File(URI.create(this.getClass().getProtectionDomain().getCodeSource().getLocation().toString()));
            String libsLoc = fi.getParent() + "/lib/jython.jar";
            if (!new File(libsLoc).exists()) {
                File f = new File(System.getProperty("user.home") + "/.JavaBlock/modules/jython.jar");
                if (!f.exists()) {
                    // Neither jar exists: m stays null and the method returns with no console
                    // output and no table change, so the next run searches again.
                    return;
                }
                libsLoc = f.getAbsolutePath();
            }
            try {
                URL[] urls = {new File(libsLoc).toURI().toURL()};
                // Loading through a URLClassLoader over the jar lets the manager discover Jython's
                // engine factory; a malformed URL falls back to the default class path.
                m = new ScriptEngineManager(new URLClassLoader(urls));
            } catch (MalformedURLException ex) {
                m = new ScriptEngineManager();
            }
        }
        File dir = new File(flowsLoc.getText());
        // Backslashes become slashes and a slash is appended, so "C:\flows" becomes "C:/flows/",
        // the prefix for every path built below.
        String d = dir.getAbsolutePath().replaceAll("\\\\", "/") + "/";
        String correctS = "";
        // These length-30 arrays are read only when the folder does not exist; then s stays 0 and
        // no row is added.
        String[] solv = new String[30];
        String[] f = new String[30];
        long[] time = new long[30];
        String[] ret = new String[30];
        String[] author = new String[30];
        int s = 0;

        if (dir.exists()) {
            String[] children = dir.list();
            System.out.println("scanning directory...");
            console.append("scanning directory...\n");
            ArrayList<String> argsList = new ArrayList<>();
            try {
                // Arguments for the judge: "-saveScripts" always, "-saveImages" only when checked,
                // then one absolute path per flowchart.
                argsList.add("-saveScripts");
                if (saveImages.isSelected()) {
                    argsList.add("-saveImages");
                }
                // s counts only names ending in ".jbf"; the result arrays are then sized to s, one
                // slot per flowchart, in directory listing order.
                for (String ch : children) {
                    if (ch.endsWith(".jbf")) {
                        s++;
                        System.out.println("\tfound: " + ch);
                        console.append("\tfound: " + ch + "\n");
                        argsList.add(d + ch);
                    }
                }
                solv = new String[s];
                f = new String[s];
                time = new long[s];
                ret = new String[s];
                author = new String[s];
                System.out.println("Executing JavaBlock...");
                console.append("Executing JavaBlock...\n");
                javablock.Main.judgeStart(console, argsList.toArray(new String[argsList.size()]));
            } catch (Exception ex) {
                // Any failure while scanning or in judgeStart ends the run here, before the table
                // is rebuilt.
                Logger.getLogger(wnd.class.getName()).log(Level.SEVERE, null, ex);
                return;
            }
            // With execute unchecked, the s rows are still added, but from unfilled slots: name
            // and author null, time 0, and "no" in the correct column, because "" never equals
            // null.
            if (execute.isSelected()) {
                ScriptEngine scr;
                String inRAW = input.getText();
                String inStr = "";
                // keep printable characters and line breaks only
                for (int i = 0; i < inRAW.length(); i++) {
                    // Keeps characters at code 32 or above and newlines, so "5\r\n7" becomes the
                    // two lines "5" and "7"; tabs are dropped too.
                    if (inRAW.charAt(i) >= 32 || inRAW.charAt(i) == '\n') {
                        inStr += inRAW.charAt(i);
                    }
                }
                System.out.println("Initing script...");
                console.append("Initing script...\n");
                try {
                    System.out.println("Loading base scripts...");
                    console.append("Loading base scripts...\n");
                    // Read once per run and evaluated again in each new engine before that
                    // flowchart's inputs.
                    String initScr = readTextFromJar("/fenvivan/pythonInit.py");
                    // i counts processed flowcharts only, so with non-flowchart files in the
                    // folder it still indexes the arrays from 0 to s-1.
                    int i = 0;
                    for (String ch : children) {
                        // Stop asked: no further flowchart runs, the table shows what ran.
                        if (!running) {
                            // Shrinks the row count to the flowcharts already handled: if 5 were
                            // found and the stop comes after 2, the table shows 2 rows.
                            s = i;
                            break;
                        }
                        try {
                            if (ch.endsWith(".jbf")) {
                                // A new engine is requested for each flowchart; the steps then run
                                // in a fixed order: init script, inputs, Out setup, flowchart
                                // script, function, getAuthor, Out.getOut.
                                scr = m.getEngineByName("python");
                                scr.eval(initScr);
                                System.out.println("Putting inputs...");
                                console.append("Putting inputs...\n");
                                for (String in : inStr.split("\n")) {
                                    if (in.length() > 0) {
                                        // Each nonempty input line is pasted verbatim into Python
                                        // code, so a line must be a valid Python expression, such
                                        // as 5 or "abc".
                                        scr.eval("InputReader.put(" + in + ")\n");
                                    }
                                }
                                System.out.println("Flowchart: " + ch);
                                console.append("Flowchart: " + ch + "\n");
                                scr.eval("Out=InputReaderC(); InputReader.reset();");
                                // Each flowchart's script is read from its path plus ".py", so
                                // "a.jbf" is run from "a.jbf.py" in the same folder.
                                File scriptFile = new File(d + ch + ".py");
                                reader = new BufferedReader(new FileReader(scriptFile));
                                try {
                                    scr.eval(reader);
                                } finally {
                                    // Closed, and removed when asked, also when the script fails.
                                    try {
                                        reader.close();
                                    } catch (IOException ex) {
                                        Logger.getLogger(wnd.class.getName()).log(Level.SEVERE, null, ex);
                                    }
                                    if (removeTemps.isSelected()) {
                                        scriptFile.delete();
                                    }
                                }
                                System.out.println("\tExecuting: " + ch);
                                console.append("\tExecuting: " + ch + "\n");
                                // Negated start plus end gives elapsed milliseconds: start 1000
                                // and end 1250 give -1000 + 1250 = 250; only the function
                                // evaluation is timed.
                                time[i] = -System.currentTimeMillis();
                                // The text of the function field is evaluated as Python, and its
                                // result is shown in the return column; None shows as "null".
                                ret[i] = String.valueOf(scr.eval(function.getText()));
                                time[i] += System.currentTimeMillis();
                                // The Python names used here and below must exist after the init
                                // and flowchart scripts; an undefined name makes eval throw
                                // ScriptException and the row is marked failed.
                                author[i] = scr.eval("getAuthor()").toString();
                                System.out.println("\tgetting outputs");
                                console.append("\tgetting outputs\n");
                                String r = scr.eval("Out.getOut()").toString();
                                // Only the ".jbf" suffix is removed: "a.jbf" is shown as "a"
                                // and saved as "a.txt".
                                f[i] = ch.substring(0, ch.length() - 4);
                                if (saveOutput.isSelected()) {
                                    System.out.println("\tSaving file...");
                                    console.append("\tSaving file...\n");
                                    // Overwrites any earlier file of the same name, e.g.
                                    // "C:/flows/a.txt".
                                    saveToFile(new File(d + f[i] + ".txt"), r);
                                }
                                // correctS is set only when a flowchart's name, without ".jbf",
                                // equals the correct field; if none matches it stays "", and any
                                // row with empty output is marked "yes".
                                solv[i] = r;
                                if (f[i].equals(correct.getText())) {
                                    correctS = r;
                                }
                                i++;
                            }
                        } catch (ScriptException ex) {
                            System.out.println("Error");
                            console.append("Error\n" + ex.getMessage() + "\n");
                            solv[i] = "";
                            f[i] = ch;
                            time[i] = -1;
                            ret[i] = "";
                            i++;
                            Logger.getLogger(wnd.class.getName()).log(Level.SEVERE, null, ex);
                        }
                    }
                } catch (FileNotFoundException ex) {
                    Logger.getLogger(wnd.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        }
        // Columns: name, author, correct (yes/no against correctS), return value, time in
        // milliseconds.
        TableModelEx tab = new TableModelEx(
                new String[]{
            translate.getString("table.name"),
            translate.getString("table.author"),
            translate.getString("table.correct"),
            translate.getString("table.return"),
            translate.getString("table.time")
        });
        for (int i = 0; i < s; i++) {
            tab.addRow(new Object[]{
                f[i],
                author[i],
                correctS.equals(solv[i]) ? translate.getString("table.yes") : translate.getString("table.no"),
                ret[i],
                time[i]
            });
        }
        // Replaces the whole model, so each run discards the previous results.
        table.setModel(tab);
        System.out.println("End");
        console.append("End\n");
    }

    /**
     * Set by the worker thread around parse and cleared by the stop button on the event thread;
     * volatile so the worker's check in parse sees the button's write.
     */
    volatile boolean running = false;
    /**
     * The last worker started; kept so the button can tell whether a run is still alive.
     */
    Thread run;

    /**
     * The same button starts a run, or, while the worker thread lives (after a stop too, until it
     * ends), asks to stop it. Stopping clears the flag and interrupts the worker thread.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        if (run != null && run.isAlive()) {
            int o = JOptionPane.showConfirmDialog(this, translate.getString("wnd.stopCurrent"));
            if (o == JOptionPane.YES_OPTION) {
                running = false;
                run.interrupt();
            }
            // Returns whether or not the stop is confirmed, so a click never starts a second run
            // while one is alive.
            return;
        }
        // A new thread for each run, so the window stays responsive while flowcharts execute;
        // running is set inside the worker, just before parse.
        run = new Thread(new Runnable() {
            public void run() {
                running = true;
                parse();
                running = false;
            }
        });
        run.start();
    }

    /**
     * Opens the chooser at the folder currently typed and accepts directories only; the field is
     * updated only when a directory comes back.
     */
    private void browseButtonActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser(flowsLoc.getText());
        fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        fc.showOpenDialog(this);
        if (fc.getSelectedFile() != null) {
            String p = fc.getSelectedFile().getAbsolutePath();
            flowsLoc.setText(p);
        }
    }

    /**
     * Builds and shows the window on the Swing event thread.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new wnd().setVisible(true);
            }
        });
    }

    /**
     * Reads a class-path resource line by line, ending each line with "\n"; on any exception it
     * prints "Error" and returns the text gathered so far, "" for a resource that cannot be
     * opened.
     */
    public static String readTextFromJar(String s) {
        InputStream is = null;
        BufferedReader br = null;
        String list = "";

        try {
            is = wnd.class.getResourceAsStream(s);
            br = new BufferedReader(new InputStreamReader(is));

            String line;
            while (null != (line = br.readLine())) {
                list += line + "\n";
            }
        } catch (Exception e) {
            System.err.println("Error");
        } finally {
            try {
                if (br != null) {
                    br.close();
                }
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                System.err.println("Error");
            }
        }

        return list;
    }

    /**
     * Writes s to f with the platform default charset, replacing any existing content; IO errors
     * are logged and not passed to the caller.
     */
    public static void saveToFile(File f, String s) {
        FileWriter fw = null;
        try {
            fw = new FileWriter(f);
            fw.write(s);
            fw.close();
        } catch (IOException ex) {
            Logger.getLogger(wnd.class.getName()).log(Level.SEVERE, null, ex);
        } finally {
            try {
                if (fw != null) {
                    fw.close();
                }
            } catch (IOException ex) {
                Logger.getLogger(wnd.class.getName()).log(Level.SEVERE, null, ex);
            }
        }
    }
    /**
     * GUI fields created in initComponents; parse reads the folder, correct, function, input and
     * checkbox values and writes to console and table.
     */
    private JButton browseButton;
    private JTextArea console;
    private JTextField correct;
    private JCheckBox execute;
    private JTextField flowsLoc;
    private JTextField function;
    private JEditorPane input;
    private JButton jButton3;
    private JComboBox jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel4;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JTabbedPane jTabbedPane1;
    private JCheckBox removeTemps;
    private JCheckBox saveImages;
    private JCheckBox saveOutput;
    private JTable table;
}
