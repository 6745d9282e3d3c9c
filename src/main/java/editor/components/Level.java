package editor.components;

import editor.BattleJumpEditor;
import editor.managers.LangManager;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Editor grid with one extra top row and left column of number labels around the blocks. Blocks
 * are stored as blocks[row][column] from 0, while the public methods take 1-based rows and
 * columns.
 */
public class Level extends JPanel {

	public BattleJumpEditor parent;
	private LangManager lang;
	private static final long serialVersionUID = 1L;
	private boolean modified;
	//Dimensions du niveau
	private int width, height;
	private int time;
	private String author, name;
	private boolean[] mousePressed;

	private Block[][] blocks;

	public Level(BattleJumpEditor editor) {
		parent = editor;
		lang = LangManager.getInstance();
		mousePressed = new boolean[2];
		mousePressed[0] = false;
		mousePressed[1] = false;
		newLevel(0, 0, 0);
		parent.setTitle(lang.getWord("Title"));

	}

	/**
	 * Discards every block and rebuilds an empty grid. It also clears the name, the author and the
	 * modified flag, so callers that keep them must restore them afterwards.
	 */
	public void newLevel(int newWidth, int newHeight, int newTime) {

		removeAll();
		modified = false;
		width = newWidth;
		height = newHeight;
		time = newTime;

		// Initialisation du tableau de case
		blocks = new Block[height + 1][width + 1];

		// remplissage du tableau de case
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				// The bottom row gets type 1 in the three middle columns and the top row gets a
				// type 100 spawn in the middle. With width 10 these are columns 4, 5 and 6 from 0.
				if ((i == width / 2 || i == width / 2 + 1 || i == width / 2 - 1)
						&& j == height - 1)
					blocks[j][i] = new Block(this, 1, i + 1, j + 1);
				else if (i == width / 2 && j == 0) {
					blocks[j][i] = new Block(this, 100, i + 1, j + 1);
				} else {
					blocks[j][i] = new Block(this, 0, i + 1, j + 1);
				}
			}
		}

		// The extra row and column of 32 px cells hold the labels. Width 20 and height 15 give 672
		// x 512 px.
		setPreferredSize(new Dimension(32 * (width + 1), 32 * (height + 1)));
		setLayout(new GridLayout(height + 1, width + 1, 0, 0));

		// Panel principal
		for (int i = 0; i < height + 1; i++) {
			// Grid cell (i, j) shows blocks[i-1][j-1], since row 0 and column 0 are labels.
			for (int j = 0; j < width + 1; j++) {
				if (j == 0 && i != 0)
					add(new JLabel("   " + i));
				else if (i == 0 && j != 0)
					add(new JLabel("   " + j));
				else if (i == 0 && j == 0)
					add(new JLabel(" "));
				else
					add(blocks[i - 1][j - 1]);

			}
		}
		author = "";
		name = "";
		parent.setTitle(lang.getWord("Title") + " :: "
				+ lang.getWord("Untitled"));
		parent.validate();
	}

	public void loadLevel(String levelName, String levelAuthor) {
		// Chargement des cases en fonction du numéro de cases du fichier
		BufferedReader buffer = null;

		// Ligne lut dans le fichier
		String Ligne;
		// Tableau utilisé pour le rangement des différentes actions
		String[] tableau;

		int i = 0;
		try {
			// The path is resolved from the class folder, with "%20" turned back into spaces. The
			// file is named name.author.dat.
			buffer = new BufferedReader(new FileReader(this.getClass()
					.getResource(".").getPath().replaceAll("%20", " ")
					+ "../../../Levels/Custom/" + levelName + "." + levelAuthor + ".dat"));

			// Any read or parse error below ends loading, keeping the rows set so far.
			Ligne = buffer.readLine();

			tableau = Ligne.split("\t");

			// A header with fewer than three fields leaves the current grid untouched.
			if (tableau.length > 2) {
				// The header holds time, rows and width. The rows value is height + 1, as written
				// by saveLevel.
				newLevel(Integer.parseInt(tableau[2]),
						Integer.parseInt(tableau[1]) - 1,
						Integer.parseInt(tableau[0]));

				while ((Ligne = buffer.readLine()) != null) {
					tableau = Ligne.split("\t");

					for (int j = 0; j < width; j++) {
						blocks[i][j].setNumBlock(
								Integer.parseInt(tableau[j]), true);
					}
					i += 1;
				}
			}

		} catch (Exception e) {
			// The file's name and author are not applied, so a save cannot overwrite it with this grid.
			System.out.println(e.getMessage());
			return;
		} finally {
			try {
				buffer.close();
			} catch (Exception e) {
			}
		}
		
		//On s'assure qu'il y a au moins un point de spawn sur le level
		if(  width > 0 && height > 0 && this.countBlocksType(100) < 1 )
		{
			// Places a spawn in row 1 at column (width+1)/2, e.g. column 5 for width 10.
			this.setNumBlock((width +1)/2, 1, 100);
		}

		name = levelName;
		author = levelAuthor;
		parent.setTitle(lang.getWord("Title") + " :: " + name);
	}

	public void saveLevel() {
		try (FileWriter buffer = new FileWriter(this.getClass().getResource(".")
					.getPath().replaceAll("%20", " ")
					+ "../../../Levels/Custom/" + name + "." + author + ".dat")) {

			// Lines end with "\r" only, and every value is followed by a tab.
			buffer.write(time + "\t" + (height + 1) + "\t" + width + "\r");

			for (int i = 0; i < height; i++) {
				for (int j = 0; j < width; j++) {
					buffer.write(blocks[i][j].getNumBlock() + "\t");
				}
				buffer.write("\r");
			}

			buffer.close();
			// The flag is cleared only once the file is written, so a failed save stays marked.
			modified = false;

		} catch (Exception e) {
			System.out.println(e.getMessage());
			return;
		}
		parent.setTitle(lang.getWord("Title") + " :: " + name);

	}

	// échange deux lignes du tableau
	public void swapRows(int r1, int r2) {
		if (r1 > height || r2 > height || r1 <= 0 || r2 <= 0)
			JOptionPane.showMessageDialog(null,
					lang.getWord("Error") + lang.getWord("ThisRowDoesNotExist"),
					lang.getWord("Error"), JOptionPane.ERROR_MESSAGE);

		else {
			int blockTemp;
			for (int i = 0; i < width; i++) {
				// Only block numbers move; the Block components stay in their grid cells.
				blockTemp = blocks[r1 - 1][i].getNumBlock();
				blocks[r1 - 1][i].setNumBlock(blocks[r2 - 1][i].getNumBlock());
				blocks[r2 - 1][i].setNumBlock(blockTemp);
			}
		}
	}

	// échange deux colonnes du tableau
	public void swapCols(int c1, int c2) {
		if (c1 > width || c2 > width || c1 <= 0 || c2 <= 0)
			JOptionPane
					.showMessageDialog(null,
							lang.getWord("Error") + lang.getWord("ThisColDoesNotExist"),
							lang.getWord("Error"),
							JOptionPane.ERROR_MESSAGE);

		else {
			int blockTemp;
			for (int i = 0; i < height; i++) {
				blockTemp = blocks[i][c1 - 1].getNumBlock();
				blocks[i][c1 - 1].setNumBlock(blocks[i][c2 - 1].getNumBlock());
				blocks[i][c2 - 1].setNumBlock(blockTemp);
			}
		}
	}

	// duplique une ligne du tableau
	public void duplicateRow(int r1, int r2) {
		if (r1 > height || r2 > height || r1 <= 0 || r2 <= 0)
			JOptionPane.showMessageDialog(null,
					lang.getWord("Error") + lang.getWord("ThisRowDoesNotExist"),
					lang.getWord("Error"), JOptionPane.ERROR_MESSAGE);

		else
			for (int i = 0; i < width; i++)
				blocks[r2 - 1][i].setNumBlock(blocks[r1 - 1][i].getNumBlock());
	}

	// duplique une colonne du tableau
	public void duplicateCol(int c1, int c2) {
		if (c1 > width || c2 > width || c1 <= 0 || c2 <= 0)
			JOptionPane.showMessageDialog(null,
					lang.getWord("Error") + lang.getWord("ThisColDoesNotExist"),
					lang.getWord("Error"), JOptionPane.ERROR_MESSAGE);

		else
			for (int i = 0; i < height; i++)
				blocks[i][c2 - 1].setNumBlock(blocks[i][c1 - 1].getNumBlock());
	}

	// translate le tableau
	public void translate(int tx, int ty) {
		// vérification du domaine d'application de la fonction
		if (tx > width || tx < -width || ty > height || ty < -height)
			return;

		// tableau pour garder une trace de l'état précédent du niveau
		int[][] tab = new int[height][width];

		// The snapshot keeps reads from seeing values already shifted in this pass.
		for (int i = 0; i < height; i++)
			for (int j = 0; j < width; j++)
				tab[i][j] = blocks[i][j].getNumBlock();

		int nx;
		int ny;

		// changement de la coordonnée du bloc
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				// Each cell takes the value from (i-ty, j-tx), wrapping around once. The range
				// check above keeps a single wrap enough. With width 10 and tx 3, column 1 reads
				// column 8.
				nx = j - tx;
				ny = i - ty;

				// si on dépasse le cadre
				// vers la gauche
				if (nx < 0)
					nx += width;
				// vers la droite
				else if (nx >= width)
					nx -= width;

				// vers le haut
				if (ny < 0)
					ny += height;
				// vers le bas
				if (ny >= height)
					ny -= height;

				// place the source block if inside the boundaries
				if (nx >= 0 && nx < width && ny >= 0 && ny < height)

					blocks[i][j].setNumBlock(tab[ny][nx], true);
			}
		}
		
		//On s'assure qu'il y a au moins un point de spawn sur le level
		if(  width > 0 && height > 0 && this.countBlocksType(100) < 1 )
		{
			this.setNumBlock((width +1)/2, 1, 100);
		}
	}

	// change la taille du tableau
	public void setLevelSize(int newWidth, int newHeight) {

		// The snapshot must be taken before newLevel replaces the blocks.
		int[][] tab = new int[height][width];

		// mémorisation du niveau avant destruction
		for (int i = 0; i < height; i++)
			for (int j = 0; j < width; j++)
				tab[i][j] = blocks[i][j].getNumBlock();

		// Sauvegarde du nom et de l'auteur
		String nameSave = name;
		String authorSave = author;

		// on détruit le niveau
		this.newLevel(newWidth, newHeight, time);

		// on rétablit le nom et l'auteur du niveau
		this.setName(nameSave);
		this.setAuthor(authorSave);

		// on réécrit les blocs à leur place
		for (int i = 0; i < height; i++)
			for (int j = 0; j < width; j++) {
				// Cells outside the old size keep newLevel's defaults. Shrinking drops the cells
				// that are cut off.
				if (i < tab.length && j < tab[i].length)
					blocks[i][j].setNumBlock(tab[i][j], true);
			}
		
		//On s'assure qu'il y a au moins un point de spawn sur le level
		if(  width > 0 && height > 0 && this.countBlocksType(100) < 1 )
		{
			this.setNumBlock((width +1)/2, 1, 100);
		}
	}
	
	//compte les blocs d'un même type dans le niveau
	public int countBlocksType( int blockType)
	{
		int count = 0;
		for (int i = 0; i < height; i++)
			for (int j = 0; j < width; j++)
			{
				if(blocks[i][j].getNumBlock()  ==  blockType )
				{
					count++;
				}				
			}
		return count;
	}
	
	/**
	 * Column and row are 1-based. In mirror mode the horizontally opposite cell is also set, with
	 * types 6 and 7 swapped; with width 10, column 3 also sets column 8. On a centre column both
	 * writes hit the same cell, and the unswapped value wins.
	 */
	public void setNumBlock(int column, int row, int blockNumber) {	
		if(this.parent.isMirrorMode())
		{
			int newN = blockNumber;
			if( newN == 6)
			{
				newN = 7;
			}else if( newN == 7)
			{
				newN = 6;
			}
			blocks[row - 1][width - column].setNumBlock(newN);
		}
		blocks[row - 1][column - 1].setNumBlock(blockNumber);
	}

	public void setMousePressed(boolean pressed, int button) {
		// Only buttons 1 and 2 fit the array.
		mousePressed[button - 1] = pressed;
	}

	public boolean isMousePressed(int button) {
		return mousePressed[button - 1];
	}

	@Override
	public String getName() {
		return name;
	}

	public String getNameFull() {
		if (name.equals(""))
			return lang.getWord("Untitled");
		else
			return name;
	}

	@Override
	public void setName(String newName) {
		// The flag is never cleared here; only newLevel and saveLevel reset it.
		if (!this.name.equals(newName))
			modified = true;

		this.name = newName;

		if (modified)
			parent.setTitle(lang.getWord("Title") + " :: " + getNameFull()
					+ " *");
		else
			parent.setTitle(lang.getWord("Title") + " :: " + getNameFull());
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String newAuthor) {
		if (!this.author.equals(newAuthor))
			modify();

		this.author = newAuthor;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int newTime) {
		if (time != newTime)
			this.modify();

		this.time = newTime;
	}

	public int getLevelWidth() {
		return width;
	}

	public int getLevelHeight() {
		return height;
	}

	public boolean isModified() {
		return modified;
	}

	/**
	 * Appends " *" to the title only once while the flag is clear.
	 */
	public void modify() {
		if (!this.isModified()) {
			parent.setTitle(parent.getTitle() + " *");
			modified = true;
		}
	}

}
