/*
 * Builds the launcher window and loads the option lines from Options.dat into the video, general
 * and audio tabs. When the run button is pressed, it writes those options back to the same file
 * and starts the game. The constructor's order matters: createContents builds the tab objects, and
 * load then fills them. The shared list fichier holds the values read at startup, and the reset
 * button uses it again later.
 */
package launcher;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

public class BattleJumpLauncher extends JFrame {

	private static final long serialVersionUID = 1L;
	private LauncherOptions options;
	private LauncherOptionsVideo optionsVideo;
	private LauncherOptionsAudio optionsAudio;
	private LauncherAbout about;

	/**
	 * Each option has a fixed position: 0 to 7 are video values, 8 to 11 are the language,
	 * messages and the two colours, and 12 and 13 are audio. Both load and the reset button depend
	 * on these positions.
	 */
	Vector<String> fichier;

	public BattleJumpLauncher() {
		// load must come after createContents, because it calls load on the tab objects created
		// there, and those fields are null until then.
		init();
		createContents();
		load();
	}

	private void init() {
		try {
			// If the system look and feel cannot be set, the error is ignored and Swing's default
			// stays in place.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			SwingUtilities.updateComponentTreeUI(this);
		} catch (Exception e) {
		}

		setTitle("Battle Jump Launcher");
		setSize(300, 400);
		setResizable(false);
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setIconImage(new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				getClass()
						.getResource(".")
						.getPath()
						.replaceAll("%20", " ")
						+ "../../Images/Logo/launcher-16.png")).getImage());
		setLocationRelativeTo(getParent());
	}

	private void createContents() {
		ImageIcon logo = new ImageIcon(Toolkit.getDefaultToolkit().getImage(
				getClass()
						.getResource(".")
						.getPath()
						.replaceAll("%20", " ") + "../../Images/Logo/launcher.png"));

		// Panel Head
		JPanel panel = new JPanel();
		panel.add(new JLabel(logo), BorderLayout.NORTH);

		options = new LauncherOptions();
		optionsVideo = new LauncherOptionsVideo();
		optionsAudio = new LauncherOptionsAudio();
		about = new LauncherAbout();

		JTabbedPane jtp = new JTabbedPane();
		jtp.setPreferredSize(new Dimension(280, 260));

		jtp.addTab(options.getTitle(), options);
		jtp.addTab(optionsVideo.getTitle(), optionsVideo);
		jtp.addTab(optionsAudio.getTitle(), optionsAudio);
		jtp.addTab(about.getTitle(), about);

		panel.add(jtp, BorderLayout.CENTER);

		// Reset button: reloads the values read at startup
		JButton reset = new JButton("RESET");
		reset.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				optionsVideo.load(fichier.get(0), fichier.get(1),
						fichier.get(2), fichier.get(3), fichier.get(4),
						fichier.get(5), fichier.get(6), fichier.get(7));

				optionsAudio.load(fichier.get(12), fichier.get(13));

				options.load(fichier.get(8), fichier.get(9), fichier.get(10),
						fichier.get(11));

			}

		});
		JButton run = new JButton("SAVE OPTIONS AND RUN THE GAME");
		run.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				String color1 = options.getColor1();
				String color2 = options.getColor2();

				// If both colours are equal, the second one moves to the next value in 0 to 4 and
				// wraps at the end. For example, 2 and 2 becomes 2 and 3, and 4 and 4 becomes 4
				// and 0. Only the value written to the file changes; the tab keeps showing the old
				// choice.
				if (color1.equals(color2)) {
					int c2 = Integer.parseInt(color2);
					c2++;
					if (c2 > 4)
						c2 = 0;
					color2 = Integer.toString(c2);
				}

				try {
					FileWriter buffer = new FileWriter(
							getClass()
									.getResource(".")
									.getPath()
									.replaceAll("%20", " ")
									+ "../../Data/Options.dat");


					// The lines are written in the same order that load reads them by position, so
					// a saved file loads back into the same fields.
					buffer.write(optionsVideo.getLargeur() + "\n");
					buffer.write(optionsVideo.getHauteur() + "\n");
					buffer.write(optionsVideo.getWide() + "\n");
					buffer.write(optionsVideo.getFullScreen() + "\n");
					buffer.write(optionsVideo.getAntiAliasing() + "\n");
					buffer.write(optionsVideo.getAniso() + "\n");
					buffer.write(optionsVideo.getClipping() + "\n");
					buffer.write(optionsVideo.getTextures() + "\n");
					buffer.write(options.getLang() + "\n");
					buffer.write(options.getMessages() + "\n");
					buffer.write(color1 + "\n");
					buffer.write(color2 + "\n");

					buffer.write(optionsAudio.getMusic() + "\n");
					buffer.write(optionsAudio.getEffects() + "\n");

					buffer.close();
				} catch (Exception e) {
					System.out.println(e.getMessage());
				}

				// Errors from starting the game are printed. The launcher exits once the thread has
				// started the game.
				Thread runGame = new Thread() {
					public void run() {
						try {
							Runtime.getRuntime().exec(new String[] { "Battle Jump.exe" });

						} catch (Exception e) {
							System.out.println(e.getMessage());
						}

					}

				};
				runGame.start();
				try {
					// Runtime.exec returns once the process is started, so join only waits for the
					// launch attempt and does not wait for the game to end.
					runGame.join();
				} catch (InterruptedException e) {
				}
				System.exit(0);
			}
		});

		JPanel boutons = new JPanel();
		boutons.add(run, BorderLayout.EAST);
		boutons.add(reset, BorderLayout.WEST);
		panel.add(boutons, BorderLayout.SOUTH);

		add(panel);
		repaint();
		setVisible(true);

		run.requestFocus();

	}

	public void load() {
		fichier = new Vector<String>();

		BufferedReader buffer = null;
		try {
			buffer = new BufferedReader(new FileReader(
					getClass()
							.getResource(".")
							.getPath()
							.replaceAll("%20", " ") + "../../Data/Options.dat"));

			String ligne;

			// Blank lines are skipped, so they do not push later values into the wrong positions.
			while ((ligne = buffer.readLine()) != null)
				if (!ligne.equals(""))
					fichier.add(ligne);

			buffer.close();

		} catch (Exception e) {
		}

		// Default values when the options file is missing or incomplete
		if (fichier.size() < 14) {
			fichier = new Vector<String>();

			fichier.add("1024");
			fichier.add("768");
			fichier.add("1");
			fichier.add("1");
			fichier.add("16");
			fichier.add("16");
			fichier.add("100");
			fichier.add("1");
			fichier.add("Francais");
			fichier.add("1");
			fichier.add("0");
			fichier.add("1");

			fichier.add("1");
			fichier.add("1");
		}

		optionsVideo.load(fichier.get(0), fichier.get(1), fichier.get(2),
				fichier.get(3), fichier.get(4), fichier.get(5), fichier.get(6),
				fichier.get(7));

		optionsAudio.load(fichier.get(12), fichier.get(13));

		options.load(fichier.get(8), fichier.get(9), fichier.get(10),
				fichier.get(11));
	}

	public static void main(String[] args) {	
		new BattleJumpLauncher();
	}

}
