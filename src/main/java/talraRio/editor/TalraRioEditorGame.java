package talraRio.editor;

import talraRio.TalraRioConstants;
import talraRio.TalraRioEnemy;
import talraRio.TalraRioFileFilter;
import talraRio.TalraRioFinish;
import talraRio.TalraRioIO;
import talraRio.TalraRioSheep;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

/**
 * This class is the panel for cursor positioning etc.
 */
public class TalraRioEditorGame extends JComponent implements MouseListener, MouseWheelListener, MouseMotionListener {

	private static final long serialVersionUID = 1L;
	/** Array for the placed tiles*/
	private Point[][] aPlayground;
	/** BufferedImage with all the tiles */
	private BufferedImage iTiles;
	/** BufferedImage with the dog */
	private BufferedImage iDog;
	/** BufferedImage with the sheep */
	private BufferedImage iSheep;
	/** TalraRioEditorHud for the selection of elements */
	private TalraRioEditorHud hud;
	/** the player/sheep */
	private TalraRioSheep player;
	/** the finish tiles */
	private ArrayList<TalraRioFinish> finish;
	/** all the enemies */
	private ArrayList<TalraRioEnemy> enemies;
	/** selected tile in the hud */
	private int currentTile;
	/** position of the mouse pointer */
	private int mouseX, mouseY;
	/** current tile */
	private BufferedImage iCurrentTile;
	/** true if the enemy is currently choosen in the hud */
	private boolean bEnemy;
	/** true if the player is currently choosen in the hud */
	private boolean bPlayer;
	/** true if the finisher is currently choosen in the hud */
	private boolean bFinish;
	/** true if any of the three before is true */
	private boolean bChoose;
	private final JFileChooser fc = new JFileChooser();
	private final TalraRioFileFilter levelFilter = new TalraRioFileFilter("sheep");
	/** the TalraRioIO */
	private TalraRioIO sheepIO;
	
	/**
	 * Constructor
	 * @param iTiles image with all the tiles
	 * @param iDog image with the dog
	 * @param iSheep image with the sheep
	 */
	public TalraRioEditorGame(BufferedImage iTiles, BufferedImage iDog, BufferedImage iSheep) {
		fc.setCurrentDirectory(new File(System.getProperty("user.dir") + File.separator +"levels"));
		fc.setFileFilter(levelFilter);
		this.iTiles = iTiles;
		this.iDog = iDog;
		this.iSheep = iSheep;
		// init() runs before setHud(), and deselectAll() skips the hud while it is null.
		this.init();
		sheepIO = new TalraRioIO(iTiles, iDog, iSheep);
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
		this.addMouseWheelListener(this);
	}
	
	/**
	 * Method to init some variables
	 */
	public void init(){
		this.aPlayground = new Point[30][30];
		for (int i = 0; i < this.aPlayground.length; i++) {
			for (int j = 0; j < this.aPlayground[0].length; j++) {
				// Each cell holds a Point of (column, row) in the tile sheet. Math.random() is
				// below 1, so the column is 0 to 3, and every cell starts in row 0.
				this.aPlayground[i][j] = new Point((int)(Math.random() * 4), 0);
			}
		}
		this.finish = new ArrayList<TalraRioFinish>();
		this.enemies = new ArrayList<TalraRioEnemy>();
		this.mouseX = -1;
		this.mouseY = -1;
		this.iCurrentTile = null;
		this.deselectAll();
		this.bChoose = false;
	}
	
	public boolean isBChoose() {
		return bChoose;
	}

	public void setBChoose(boolean bChoose) {
		this.bChoose = bChoose;
	}
	
	/**
	 * Method to load the level from disc
	 */
	protected void setLoad(){				
		int result = fc.showOpenDialog(this);
		if(result == JFileChooser.APPROVE_OPTION){
			sheepIO.readLevel(fc.getSelectedFile());
			this.deselectAll();
			aPlayground = sheepIO.getAPlayground();
			player = sheepIO.getPlayer();
			finish = sheepIO.getFinish();
			enemies = sheepIO.getEnemies();
			hud.setATools(sheepIO.getATools());
			this.repaint();
			hud.repaint();
		}		
	}
	
	/**
	 * Method to save the level to disc
	 */
	protected void setSave(){
		
		// A level can only be saved with a sheep and at least one finish.
		if(player == null){
			JOptionPane.showMessageDialog(this, "The sheep is missing.\nWithout the sheep the game makes no sence! ;)");
		} else if(finish == null || finish.size() == 0){
			JOptionPane.showMessageDialog(this, "The finish is missing.\nWithout the finish the game can not end! ;)");
		} else {
			int result = fc.showSaveDialog(this);
			if(result == JFileChooser.APPROVE_OPTION){
				String sPath = fc.getSelectedFile().getPath();
				// Everything from the first dot in the file's name is cut before the extension is
				// appended. For example "a.b.sheep" becomes "a.sheep".
				int dot = sPath.indexOf('.', sPath.lastIndexOf(File.separatorChar) + 1);
				if(dot != -1){
					sPath = sPath.substring(0, dot);
				}
				sPath += levelFilter.getLevelExtension();
				
				
				// The editor state must be handed to sheepIO before writeLevel runs.
				sheepIO.setAll(aPlayground, hud.getATools(), player, finish, enemies);
				if(!sheepIO.writeLevel(sPath)){
					JOptionPane.showMessageDialog(this, "The level could not be saved.");
				}
			}
		}
	}
	/**
	 * @return the hud
	 */
	public TalraRioEditorHud getHud() {
		return hud;
	}
	/**
	 * @param hud the hud to set
	 */
	public void setHud(TalraRioEditorHud hud) {
		this.hud = hud;
	}
	@Override
	public void mouseClicked(MouseEvent e) {
	}
	@Override
	public void mousePressed(MouseEvent e) {
	}
	@Override
	public void mouseReleased(MouseEvent e) {
		// Pixels become 16-pixel cells, clamped to the grid, so a release past the edge hits the
		// border cell. The grid is indexed [y][x].
		int x = e.getX() / 16;
		int y = e.getY() / 16;
		if(x < 0){
			x = 0;
		} else if(x >= aPlayground[0].length){
			x = aPlayground[0].length - 1;
		}
		if(y < 0){
			y = 0;
		} else if(y >= aPlayground.length){
			y = aPlayground.length - 1;
		}
		if(e.getButton() == MouseEvent.BUTTON1){ //linke maustaste draufgemacht
			// When an object kind is chosen but nothing is selected, a click picks an existing
			// object for the hud. The player is checked first, then enemies, then finishes.
			if(this.isBChoose() && this.isDeselect()){
				if(this.getPlayer(x,y) != null){ //player
					hud.setPlayer(this.getPlayer(x, y));
					this.repaint();
				} else if(this.getEnemy(x, y) != null){ //enemy
					hud.setEnemy(this.getEnemy(x, y));
					this.repaint();
				} else if(this.getFinish(x, y) != null){ //finish
					hud.setFinish(this.getFinish(x, y));
					this.repaint();
				}
			} else if(currentTile != -1){//nur draufmachen, wenn ach eins ausgewählt ist
				// Tiles are never painted under a player, enemy or finish.
				if(this.getPlayer(x, y) == null && this.getEnemy(x, y) == null && this.getFinish(x, y) == null){
					// Values below 67 are a tile row, placed with a random column from 0 to 3.
					// Values 67 to 79 fold into rows 73 to 75, with the offset as the column; for
					// example 72 gives Point(1, 74) and 77 gives Point(2, 75).
					if(currentTile < 67){
						int random = (int)(Math.random() * 4);
						if(random == 4){
							random = 3;
						}
						aPlayground[y][x] = new Point(random, currentTile);
					} else {
						int tileX = 0;
						int tileY = 0;
						if(currentTile >= 67 && currentTile <= 70){
							tileX = currentTile - 67;
							tileY = 73;
						} else if(currentTile >= 71 && currentTile <= 74){
							tileX = currentTile - 71;
							tileY = 74;
						} else if(currentTile >= 75 && currentTile <= 79){
							tileX = currentTile - 75;
							tileY = 75;
						}
						aPlayground[y][x] = new Point(tileX, tileY);
					}
					this.repaint();
				}
			} else if(bPlayer && this.isFree(x, y)){
				// Only one player exists, so placing a new one replaces the old one. Positions are
				// cell times 16 pixels.
				player = new TalraRioSheep(iSheep, iTiles.getSubimage(48, 16 * 69, 16, 16), x *16, y * 16);
				this.repaint();
			} else if(bEnemy && this.isFree(x, y)){
				if(enemies == null){
					enemies = new ArrayList<TalraRioEnemy>();
				}
				enemies.add(new TalraRioEnemy(iDog, x * 16, y * 16, 8));
				this.repaint();
			} else if(bFinish && this.isFree(x, y)){
				if(finish == null){
					finish = new ArrayList<TalraRioFinish>();
				}
				finish.add(new TalraRioFinish(iTiles.getSubimage(48, 16 * 75, 16, 16), x * 16, y *16));
				this.repaint();
			}
		} else if(e.getButton() == MouseEvent.BUTTON3){ //rechte maustaste draufgemacht
			// wenn sich im hud was angeklickt ist, dann das tile nun gedreht hinmachen
			if(currentTile >= 0){
				iCurrentTile = TalraRioConstants.makeICurrentTile(iTiles, aPlayground[y][x].x, aPlayground[y][x].y, 0.4f);
				// This reverses the mapping used when placing, so right-clicking a cell picks up
				// its tile. For example Point(2, 74) gives currentTile 73. The hud button index is
				// always currentTile plus 3.
				if(aPlayground[y][x].y < 70){
					currentTile = aPlayground[y][x].y;
				} else if(aPlayground[y][x].y == 73){
					currentTile = 67 + aPlayground[y][x].x;
				} else if(aPlayground[y][x].y == 74){
					currentTile = 71 + aPlayground[y][x].x;
				} else if(aPlayground[y][x].y == 75){
					currentTile = 75 + aPlayground[y][x].x;
				}				
				hud.setSelectButton(currentTile + 3);
			} else { //sonst alle deselectieren und mauszeiger ausschalten
				this.deselectAll();
			}
			this.repaint();
		}
	}
	
	
	/**
	 * Method to get the player sheep on the x and y position
	 * @param x x cordinate
	 * @param y y cordinate
	 * @return the player or null
	 */
	private TalraRioSheep getPlayer(int x, int y){
		// The hit test probes one pixel inside the cell's top-left corner rather than on its edge.
		if(player != null && player.getIn(x * 16 + 1, y * 16 + 1)){
			return player;
		}
		return null;
	}

	/**
	 * Delets the current player(sheep)
	 */
	public void deleteCurPlayer(){
		if(player != null){
			player = null;
			this.deselectAll();
		}
	}
	
	/**
	 * Method to get the enemy on the x and y position
	 * @param x x cordinate
	 * @param y y cordinate
	 * @return the enemy or null
	 */
	private TalraRioEnemy getEnemy(int x, int y){
		if(enemies != null && enemies.size() > 0){
			for (int i = 0; i < enemies.size(); i++) {
				if(enemies.get(i).getIn(x * 16 + 1, y * 16 + 1)){
					return enemies.get(i);					
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Deletes the current enemy
	 */
	public void deleteCurEnemy(){
		// Only the first selected enemy is removed.
		if(enemies != null && enemies.size() > 0){
			for (int i = 0; i < enemies.size(); i++) {
				if(enemies.get(i).isBSelect()){
					enemies.remove(i);
					this.deselectAll();
					return;				
				}
			}
			return;
		}
	}
	
	
	/**
	 * Method to get the finisher on the x and y position
	 * @param x x cordinate
	 * @param y y cordinate
	 * @return the finisher or null
	 */
	private TalraRioFinish getFinish(int x, int y){
		if(this.finish != null && finish.size() > 0){
			for (int i = 0; i < finish.size(); i++) {
				if(finish.get(i).getIn(x * 16 + 1, y * 16 + 1)){
					return finish.get(i);					
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * Deletes the current finisher
	 */
	public void deleteCurFinish(){
		// Only the first selected finish is removed.
		if(finish != null && finish.size() > 0){
			for (int i = 0; i < finish.size(); i++) {
				if(finish.get(i).isBSelect()){
					finish.remove(i);
					this.deselectAll();
					return;				
				}
			}
			return;
		}
	}
	
	/**
	 * Method to see if a place on the board is free, so you can put something other there
	 * @param x x cordinate
	 * @param y y cordinate
	 * @return true if a place is free
	 */
	private boolean isFree(int x, int y){
		if(this.getPlayer(x, y) != null){
			return false;
		} else if(this.getFinish(x, y) != null){
			return false;
		} else if(this.getEnemy(x, y) != null){
			return false;		
		} else {
			int arrayY = aPlayground[y][x].y;
			// Objects may only stand on cells whose tile row is 0, 25 to 30, or 43 to 61.
			if(arrayY == 0 || (arrayY >= 25 && arrayY < 31) || (arrayY >= 43 && arrayY < 62)){
				return true;
			} else{
				return false;
			}
		}
		
	}
	
	@Override
	public void mouseEntered(MouseEvent e) {
		if(currentTile >= 0){
			int x = e.getX();
			int y = e.getY();
			mouseX = x/16;
			mouseY = y/16;
			this.repaint();
		}
	}
	@Override
	public void mouseExited(MouseEvent e) {
		mouseX = -1;
		mouseY = -1;
		this.repaint();
	}
	@Override
	public void mouseDragged(MouseEvent e) {
		
	}
	@Override
	public void mouseMoved(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		// The component repaints only when the hovered cell changes.
		if(x/16 != mouseX || y/16 != mouseY){
			if(currentTile >= 0){
				mouseX = x/16;
				mouseY = y/16;
				this.repaint();		
			}
		}		
	}
	@Override
	public void mouseWheelMoved(MouseWheelEvent e) {
		int wheel = e.getWheelRotation();
		int x = e.getX()/16;
		int y = e.getY()/16;
		// The wheel cycles the column through 0 to 3 and wraps around, so column 3 plus 1 becomes
		// 0. Cells in rows 70 and above are left unchanged.
		if(aPlayground[y][x].y < 70){
			int column = aPlayground[y][x].x;
			column += wheel;
			if(column < 0){
				column = 3;
			} else if(column >3){
				column = 0;
			}
			aPlayground[y][x].x = column;
			this.repaint();
		}
	}
	
	/**
	 * @return true if nothing is selected, otherwise false
	 */
	public boolean isDeselect(){
		if(currentTile == -1 && !bPlayer && !bEnemy && !bFinish){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Method to deselect everything and set appropriate variables
	 */
	public void deselectAll(){
		// currentTile of -1 turns off both the tile preview and right-click copying. Clearing mouseX
		// alone is enough to hide the preview in paintComponent.
		currentTile = -1;
		mouseX = -1;
		bPlayer = false;
		bEnemy = false;
		bFinish = false;
		if(player != null){
			player.setBSelect(false);
		}
		if(finish != null){
			for (int i = 0; i < finish.size(); i++) {
				finish.get(i).setBSelect(false);
			}
		}
		if(enemies != null){
			for (int i = 0; i < enemies.size(); i++) {
				enemies.get(i).setBSelect(false);
			}
		}	
		if(hud != null){
			hud.deselectAll();
			hud.repaint();
		}
	}
	
	/**
	 * Selects the tile for the game
	 */
	public void setCurrentTile(int currentTile) {
		this.currentTile = currentTile;
		// -1 only clears the tile choice. Any other value builds the preview, using column 0 for
		// plain rows, and cancels every object choice.
		if(this.currentTile != -1){
			if(this.currentTile < 67){
				iCurrentTile = TalraRioConstants.makeICurrentTile(iTiles, 0, this.currentTile, 0.4f);
			} else {
				int tileX = 0;
				int tileY = 0;
				if(this.currentTile >= 67 && this.currentTile <= 70){
					tileX = this.currentTile - 67;
					tileY = 73;
				} else if(this.currentTile >= 71 && this.currentTile <= 74){
					tileX = this.currentTile - 71;
					tileY = 74;
				} else if(this.currentTile >= 75 && this.currentTile <= 79){
					tileX = this.currentTile - 75;
					tileY = 75;
				}
				iCurrentTile = TalraRioConstants.makeICurrentTile(iTiles, tileX, tileY, 0.4f);
			}
			bChoose = false;
			bPlayer = false;
			bFinish = false;
			bEnemy = false;
		}
	}

	/**
	 * Selects/Deselects the sheep
	 */
	public void setPlayer(boolean bPlayer) {
		// Choosing the sheep cancels the enemy, the finish and the tile choice. Passing false
		// leaves bChoose as it is.
		this.bPlayer = bPlayer;
		if(this.bPlayer){
			this.bChoose = true;
			this.bEnemy = false;
			this.bFinish = false;
			currentTile = -1;
		}
	}

	/**
	 * Selects/Deselects the enemy
	 */
	public void setEnemy(boolean bEnemy) {
		// Choosing the enemy cancels the other choices, as setPlayer does.
		this.bEnemy = bEnemy;
		if(this.bEnemy){
			this.bChoose = true;
			this.bPlayer = false;
			this.bFinish = false;
			currentTile = -1;
		}
	}

	/**
	 * Selects/Deselects the finisher
	 */
	public void setFinish(boolean bFinish) {
		// Choosing the finish cancels the other choices, as setPlayer does.
		this.bFinish = bFinish;
		if(this.bFinish){
			this.bChoose = true;
			this.bEnemy = false;
			this.bPlayer = false;
			currentTile = -1;
		}
	}
	
	@Override
	public void paintComponent(Graphics gfx){
		Graphics2D g = (Graphics2D)gfx;
		int x = 0,y = 0;
		g.setColor(Color.GRAY);
		// Later layers draw on top: tiles and grid first, then the preview, player, enemies and
		// finishes.
		for (int i = 0; i < aPlayground.length; i++) {
			for (int j = 0; j < aPlayground[0].length; j++) {
				g.drawImage(iTiles.getSubimage(aPlayground[i][j].x * 16, aPlayground[i][j].y * 16, 16, 16), x, y, null); 
				g.drawRect(x,y,16,16);
				x += 16;
			} 
			y += 16;
			x = 0;
		}
		if(mouseX != -1 && currentTile >= 0){
			g.drawImage(iCurrentTile, mouseX * 16, mouseY * 16, null);	
		}
		if(player !=null){
			player.render(g);
		}
		if(enemies != null){
			for (int i = 0; i < enemies.size(); i++) {
				enemies.get(i).render(g);				
			}
		}
		if(finish != null){
			for (int i = 0; i < finish.size(); i++) {
				finish.get(i).render(g);				
			}
		}
		
	}
}
