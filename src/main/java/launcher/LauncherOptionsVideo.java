/*
 * Holds the launcher's "Video" tab: eight label and control pairs. load copies text values into
 * fields and turns "1" strings into checked boxes. The getters return the field text unchanged, or
 * "1"/"0" for the boxes.
 */
package launcher;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * "Video" tab: lines 0-7 of the options file, numbers as text and switches as "1" or "0".
 */
public class LauncherOptionsVideo extends JPanel {

	private static final long serialVersionUID = 1L;
	private String title = "Video";
	/**
	 * Shown under the "Width" label; hauteur below it is shown under "Height".
	 */
	private JTextField largeur = new JTextField();
	private JTextField hauteur = new JTextField();
	private JCheckBox wide = new JCheckBox();
	private JCheckBox fullScreen = new JCheckBox();
	/**
	 * These three fields, like the two above, are not checked. Whatever is typed, even empty or
	 * non-numeric text, is returned as it stands.
	 */
	private JTextField antiAliasing = new JTextField();
	private JTextField aniso = new JTextField();
	private JTextField clipping = new JTextField();
	private JCheckBox textures = new JCheckBox();

	public LauncherOptionsVideo() {
		setLayout(new GridLayout(0, 2));
		add(new JLabel("Width"));
		add(largeur);
		add(new JLabel("Height"));
		add(hauteur);
		add(new JLabel("Wide screen"));
		add(wide);
		add(new JLabel("Full screen"));
		add(fullScreen);
		add(new JLabel("Anti-aliasing"));
		add(antiAliasing);
		add(new JLabel("Anisotropic filter"));
		add(aniso);
		add(new JLabel("Clipping"));
		add(clipping);
		add(new JLabel("Textures"));
		add(textures);
	}

	/**
	 * The arguments fill the controls in the order the constructor lays them out, from width down
	 * to textures. A caller must pass the file's lines in that same order.
	 */
	public void load(String newLargeur, String newHauteur, String newWide,
			String newFullScreen, String newAntiAliasing, String newAniso,
			String newClipping, String newTextures) {
		largeur.setText(newLargeur);
		hauteur.setText(newHauteur);
		// Only the exact string "1" checks a box; a null argument throws NullPointerException.
		wide.setSelected(newWide.equals("1"));
		fullScreen.setSelected(newFullScreen.equals("1"));
		antiAliasing.setText(newAntiAliasing);
		aniso.setText(newAniso);
		clipping.setText(newClipping);
		textures.setSelected(newTextures.equals("1"));
	}

	public String getTitle() {
		return title;
	}

	public String getLargeur() {
		return largeur.getText();
	}

	public String getHauteur() {
		return hauteur.getText();
	}

	public String getWide() {
		return wide.isSelected() ? "1" : "0";
	}

	public String getFullScreen() {
		return fullScreen.isSelected() ? "1" : "0";
	}

	public String getAntiAliasing() {
		return antiAliasing.getText();
	}

	public String getAniso() {
		return aniso.getText();
	}

	public String getClipping() {
		return clipping.getText();
	}

	public String getTextures() {
		return textures.isSelected() ? "1" : "0";
	}
}
