package editor.managers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Words of the editor, read once from Data/Lang/<language>.lang, the language being the one the
 * launcher saves on the 9th non-empty line of Data/Options.dat.
 */
public class LangManager {

	private static LangManager instance;
	private Properties words = new Properties();

	private LangManager() {
		String data = getClass().getResource(".").getPath().replaceAll("%20", " ")
				+ "../../../Data/";
		String lang = "Francais";
		try {
			BufferedReader buffer = new BufferedReader(new FileReader(data + "Options.dat"));
			String ligne;
			int count = 0;
			while ((ligne = buffer.readLine()) != null)
				if (!ligne.equals("") && ++count == 9)
					lang = ligne;
			buffer.close();
		} catch (Exception e) {
		}
		try {
			InputStreamReader reader = new InputStreamReader(new FileInputStream(data + "Lang/"
					+ lang + ".lang"), "UTF-8");
			words.load(reader);
			reader.close();
		} catch (Exception e) {
		}
	}

	public static LangManager getInstance() {
		if (instance == null)
			instance = new LangManager();
		return instance;
	}

	/**
	 * Returns the word of the key, or the key itself when the language file lacks it.
	 */
	public String getWord(String key) {
		return words.getProperty(key, key);
	}
}
