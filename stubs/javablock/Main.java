/*
 * Plain stand-in for the flowchart editor's javablock.Main, a whole host program that is not
 * rebuilt here. It holds only the two members that fenvivan.wnd calls. In this stand-in a .jbf
 * file holds the Python script that the editor would generate from the flowchart: -saveScripts
 * writes that script to <path>.py and -saveImages writes <path>.png, the file's lines drawn as
 * text on a white image.
 */
package javablock;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JTextArea;

public class Main {

    /**
     * The editor prepares itself for judging here; the stand-in has nothing to prepare.
     */
    public static void judgeInit() {
    }

    /**
     * Takes the options -saveScripts and -saveImages and the paths of the .jbf files, and
     * appends a line to console for each file that it writes.
     */
    public static void judgeStart(JTextArea console, String[] args) throws IOException {
        boolean saveScripts = false;
        boolean saveImages = false;
        for (String arg : args) {
            if (arg.equals("-saveScripts")) {
                saveScripts = true;
            } else if (arg.equals("-saveImages")) {
                saveImages = true;
            } else {
                File flow = new File(arg);
                if (saveScripts) {
                    File script = new File(arg + ".py");
                    Files.copy(flow.toPath(), script.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    console.append("\tscript: " + script.getName() + "\n");
                }
                if (saveImages) {
                    File image = new File(arg + ".png");
                    ImageIO.write(draw(Files.readAllLines(flow.toPath(), StandardCharsets.UTF_8)), "png", image);
                    console.append("\timage: " + image.getName() + "\n");
                }
            }
        }
    }

    private static BufferedImage draw(List<String> lines) {
        FontMetrics fm = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics().getFontMetrics();
        int width = 1;
        for (String line : lines) {
            width = Math.max(width, fm.stringWidth(line));
        }
        BufferedImage img = new BufferedImage(width + 20, fm.getHeight() * lines.size() + 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(fm.getFont());
        for (int i = 0; i < lines.size(); i++) {
            g.drawString(lines.get(i), 10, 10 + fm.getAscent() + i * fm.getHeight());
        }
        g.dispose();
        return img;
    }
}
