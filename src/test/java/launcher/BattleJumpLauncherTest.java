/*
 * Tests the launcher by rewriting its real options file before building the window, then reading
 * values back from the tab panels found in its component tree. The file's shipped text is read
 * when the test instance is created and written back after each test. One test replaces the
 * security manager to watch the launcher run the game and exit.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;

import org.junit.After;
import org.junit.Test;

/**
 * Drives the launcher's window on the real Data/Options.dat, which each test puts back.
 */
public class BattleJumpLauncherTest {

	private File file = new File(BattleJumpLauncher.class.getResource(".").getPath()
			.replaceAll("%20", " ") + "../../Data/Options.dat");
	/**
	 * JUnit creates a new instance for each test, so this read happens before that test writes the
	 * file.
	 */
	private String shipped = read();
	private BattleJumpLauncher launcher;

	private String read() {
		try {
			return new String(Files.readAllBytes(file.toPath()), "UTF-8");
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private void write(String text) throws Exception {
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	@After
	public void restore() throws Exception {
		launcher.dispose();
		write(shipped);
	}

	@SuppressWarnings("unchecked")
	private <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component component : container.getComponents()) {
			if (type.isInstance(component) && (text == null
					|| text.equals(((AbstractButton) component).getText())))
				return (T) component;
			if (component instanceof Container) {
				T found = find((Container) component, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	public void loadsTheFileAndFallsBackOnDefaultsWhenItIsShort() throws Exception {
		// Empty lines are not counted, so "English" is the ninth non-empty line, with messages 0,
		// colours 3 and 2, music 0 and effects 1 after it.
		write("800\n\n600\n0\n0\n4\n2\n50\n0\nEnglish\n0\n3\n2\n0\n1\n");
		launcher = new BattleJumpLauncher();
		LauncherOptionsVideo video = find(launcher, LauncherOptionsVideo.class, null);
		LauncherOptions options = find(launcher, LauncherOptions.class, null);
		assertEquals("800", video.getLargeur());
		assertEquals("600", video.getHauteur());
		assertEquals("English", options.getLang());
		assertEquals("2", options.getColor2());
		assertEquals("1", find(launcher, LauncherOptionsAudio.class, null).getEffects());
		launcher.dispose();

		// With only three lines the test expects defaults for every value, even the width of 800
		// that was given.
		write("800\n600\n0\n");
		launcher = new BattleJumpLauncher();
		video = find(launcher, LauncherOptionsVideo.class, null);
		assertEquals("1024", video.getLargeur());
		assertEquals("1", video.getTextures());
		assertEquals("Francais", find(launcher, LauncherOptions.class, null).getLang());
	}

	@Test
	public void saveWritesEachValueToItsLineAndMovesAnEqualSecondColor() throws Exception {
		write("800\n600\n0\n0\n4\n2\n50\n0\nEnglish\n0\n4\n4\n0\n1\n");
		launcher = new BattleJumpLauncher();
		// The first check box of the Audio tab is music, so this click turns it from "0" to "1".
		find(find(launcher, LauncherOptionsAudio.class, null), JCheckBox.class, null).doClick();

		final StringBuilder started = new StringBuilder();
		// Every permission is allowed, started commands are recorded, and an exit becomes an
		// exception. This lets the JVM survive the launcher's exit call.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExec(String command) {
				started.append(command);
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status + " after " + started);
			}
		});
		try {
			find(launcher, AbstractButton.class, "SAVE OPTIONS AND RUN THE GAME").doClick();
			fail("the launcher did not exit");
		} catch (SecurityException e) {
			assertEquals("exit 0 after Battle Jump.exe", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// Both colours were 4; the saved second colour becomes 0, and music is now "1".
		assertEquals("800\n600\n0\n0\n4\n2\n50\n0\nEnglish\n0\n4\n0\n1\n1\n", read());
	}

	@Test
	public void resetBringsBackTheValuesReadAtStart() throws Exception {
		// Built from the shipped file, which the asserted values below come from.
		launcher = new BattleJumpLauncher();
		LauncherOptionsAudio audio = find(launcher, LauncherOptionsAudio.class, null);
		LauncherOptions options = find(launcher, LauncherOptions.class, null);
		find(audio, JCheckBox.class, null).doClick();
		options.load("English", "0", "3", "3");
		// The file changes after start, but the reset brings back the values read at start, not
		// this text.
		write("800\n600\n0\n0\n4\n2\n50\n0\nEnglish\n0\n4\n4\n0\n0\n");

		find(launcher, AbstractButton.class, "RESET").doClick();
		assertEquals("1", audio.getMusic());
		assertEquals("Francais", options.getLang());
		assertEquals("1", options.getColor2());
	}
}
