/*
 * Builds the level editor's side panel, with 92 image buttons and 22 numeric text fields drawn
 * over a background image. The panel switches between three modes: the tile palette, tool counts,
 * and placed objects. Mouse events are hit-tested against the buttons in index order. A release
 * either runs a named command, which may call into the shared editor game or the main window, or
 * passes a tile id or a placement request to the game. setPlayer, setEnemy and setFinish take the
 * one map object being edited, and this panel then shows its detail controls. getATools and
 * setATools move tool counts between the text fields and int arrays.
 */
package talraRio.editor;

import talraRio.TalraRioButton;
import talraRio.TalraRioConstants;
import talraRio.TalraRioEnemy;
import talraRio.TalraRioFinish;
import talraRio.TalraRioMain;
import talraRio.TalraRioSheep;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class TalraRioEditorHud extends JComponent implements MouseListener, MouseMotionListener {
	private static final long serialVersionUID = 1L;
	private BufferedImage iBackground;
	/**
	 * Index layout is fixed and the loops below rely on it: 0–2 commands, 3–80 tile palette, 81–83
	 * mode tabs, 84–86 placement icons, 87–91 detail controls (87/88 direction, 89 Delete, 90/91
	 * look width). Moving a button means updating every hard-coded range.
	 */
	private TalraRioButton buttons[];
	private TalraRioEditorGame game;
	/**
	 * Mode flags: the constructor and each mode command set exactly one of the three to true, and
	 * paintComponent draws the panel of the first true flag.
	 */
	private boolean bTool;
	private boolean bTile;
	private boolean bPlayer;
	private BufferedImage iTool;
	private BufferedImage iTile;
	private BufferedImage iPlayer;
	private BufferedImage iDetail;
	/**
	 * One field per tool count, all 22 visible only in Tool mode; getATools reads them in array
	 * order.
	 */
	private JTextField toolText[];
	/**
	 * The object whose details are shown. At most one of these three is non-null, because every
	 * setter and deselectAll clear all three before assigning.
	 */
	private TalraRioSheep curPlayer;
	private TalraRioEnemy curEnemy;
	private TalraRioFinish curFinish;
	public TalraRioMain main;
	
	public TalraRioEditorHud(TalraRioMain main, BufferedImage iTiles, BufferedImage iDog, BufferedImage iSheep, TalraRioEditorGame game){
		// A null layout keeps the text fields added below at the exact pixel positions set by
		// setSize and setLocation.
		setLayout(null);
		this.main = main;
		this.game = game;
		iBackground = TalraRioConstants.makeHudBackground(iTiles);
		// The array size must equal the highest index used plus one; the mouse and render loops
		// walk the whole array and would fail on an unfilled slot.
		buttons = new TalraRioButton[92];
		buttons[0] = new TalraRioButton(TalraRioConstants.makeButton(iTiles, 4,3), 81, 415, 64, 48, "Quit", "Game");
		buttons[1] = new TalraRioButton(TalraRioConstants.makeButton(iTiles, 4,3), 15, 365, 64, 48, "Load", "Load");
		buttons[2] = new TalraRioButton(TalraRioConstants.makeButton(iTiles, 4,3), 81, 365, 64, 48, "Save", "Save");
		// Palette buttons form a grid of 7 per row, stepping 17 px from (20,70), and each button's
		// value is its tile id, equal to index minus 3. For example, buttons[10] has value 7 and
		// starts the second row at (20,87).
		buttons[3] = new TalraRioButton(iTiles.getSubimage(0,0,16,16),20,70,16,16,"GRAS",0);
		buttons[4] = new TalraRioButton(iTiles.getSubimage(0,16,16,16),37,70,16,16,"FENCE",1);
		buttons[5] = new TalraRioButton(iTiles.getSubimage(0,32,16,16),54,70,16,16,"FENCE",2);
		buttons[6] = new TalraRioButton(iTiles.getSubimage(0,48,16,16),71,70,16,16,"FENCE",3);
		buttons[7] = new TalraRioButton(iTiles.getSubimage(0,64,16,16),88,70,16,16,"FENCE",4);
		buttons[8] = new TalraRioButton(iTiles.getSubimage(0,80,16,16),105,70,16,16,"FENCE",5);
		buttons[9] = new TalraRioButton(iTiles.getSubimage(0,96,16,16),122,70,16,16,"FENCE",6);
		buttons[10] = new TalraRioButton(iTiles.getSubimage(0,112,16,16),20,87,16,16,"GRAS",7);
		buttons[11] = new TalraRioButton(iTiles.getSubimage(0,128,16,16),37,87,16,16,"FENCE",8);
		buttons[12] = new TalraRioButton(iTiles.getSubimage(0,144,16,16),54,87,16,16,"FENCE",9);
		buttons[13] = new TalraRioButton(iTiles.getSubimage(0,160,16,16),71,87,16,16,"FENCE",10);
		buttons[14] = new TalraRioButton(iTiles.getSubimage(0,176,16,16),88,87,16,16,"FENCE",11);
		buttons[15] = new TalraRioButton(iTiles.getSubimage(0,192,16,16),105,87,16,16,"FENCE",12);
		buttons[16] = new TalraRioButton(iTiles.getSubimage(0,208,16,16),122,87,16,16,"FENCE",13);
		buttons[17] = new TalraRioButton(iTiles.getSubimage(0,224,16,16),20,104,16,16,"GRAS",14);
		buttons[18] = new TalraRioButton(iTiles.getSubimage(0,240,16,16),37,104,16,16,"FENCE",15);
		buttons[19] = new TalraRioButton(iTiles.getSubimage(0,256,16,16),54,104,16,16,"FENCE",16);
		buttons[20] = new TalraRioButton(iTiles.getSubimage(0,272,16,16),71,104,16,16,"FENCE",17);
		buttons[21] = new TalraRioButton(iTiles.getSubimage(0,288,16,16),88,104,16,16,"FENCE",18);
		buttons[22] = new TalraRioButton(iTiles.getSubimage(0,304,16,16),105,104,16,16,"FENCE",19);
		buttons[23] = new TalraRioButton(iTiles.getSubimage(0,320,16,16),122,104,16,16,"FENCE",20);
		buttons[24] = new TalraRioButton(iTiles.getSubimage(0,336,16,16),20,121,16,16,"GRAS",21);
		buttons[25] = new TalraRioButton(iTiles.getSubimage(0,352,16,16),37,121,16,16,"FENCE",22);
		buttons[26] = new TalraRioButton(iTiles.getSubimage(0,368,16,16),54,121,16,16,"FENCE",23);
		buttons[27] = new TalraRioButton(iTiles.getSubimage(0,384,16,16),71,121,16,16,"FENCE",24);
		buttons[28] = new TalraRioButton(iTiles.getSubimage(0,400,16,16),88,121,16,16,"FENCE",25);
		buttons[29] = new TalraRioButton(iTiles.getSubimage(0,416,16,16),105,121,16,16,"FENCE",26);
		buttons[30] = new TalraRioButton(iTiles.getSubimage(0,432,16,16),122,121,16,16,"FENCE",27);
		buttons[31] = new TalraRioButton(iTiles.getSubimage(0,448,16,16),20,138,16,16,"GRAS",28);
		buttons[32] = new TalraRioButton(iTiles.getSubimage(0,464,16,16),37,138,16,16,"FENCE",29);
		buttons[33] = new TalraRioButton(iTiles.getSubimage(0,480,16,16),54,138,16,16,"FENCE",30);
		buttons[34] = new TalraRioButton(iTiles.getSubimage(0,496,16,16),71,138,16,16,"FENCE",31);
		buttons[35] = new TalraRioButton(iTiles.getSubimage(0,512,16,16),88,138,16,16,"FENCE",32);
		buttons[36] = new TalraRioButton(iTiles.getSubimage(0,528,16,16),105,138,16,16,"FENCE",33);
		buttons[37] = new TalraRioButton(iTiles.getSubimage(0,544,16,16),122,138,16,16,"FENCE",34);
		buttons[38] = new TalraRioButton(iTiles.getSubimage(0,560,16,16),20,155,16,16,"GRAS",35);
		buttons[39] = new TalraRioButton(iTiles.getSubimage(0,576,16,16),37,155,16,16,"FENCE",36);
		buttons[40] = new TalraRioButton(iTiles.getSubimage(0,592,16,16),54,155,16,16,"FENCE",37);
		buttons[41] = new TalraRioButton(iTiles.getSubimage(0,608,16,16),71,155,16,16,"FENCE",38);
		buttons[42] = new TalraRioButton(iTiles.getSubimage(0,624,16,16),88,155,16,16,"FENCE",39);
		buttons[43] = new TalraRioButton(iTiles.getSubimage(0,640,16,16),105,155,16,16,"FENCE",40);
		buttons[44] = new TalraRioButton(iTiles.getSubimage(0,656,16,16),122,155,16,16,"FENCE",41);
		buttons[45] = new TalraRioButton(iTiles.getSubimage(0,672,16,16),20,172,16,16,"GRAS",42);
		buttons[46] = new TalraRioButton(iTiles.getSubimage(0,688,16,16),37,172,16,16,"FENCE",43);
		buttons[47] = new TalraRioButton(iTiles.getSubimage(0,704,16,16),54,172,16,16,"FENCE",44);
		buttons[48] = new TalraRioButton(iTiles.getSubimage(0,720,16,16),71,172,16,16,"FENCE",45);
		buttons[49] = new TalraRioButton(iTiles.getSubimage(0,736,16,16),88,172,16,16,"FENCE",46);
		buttons[50] = new TalraRioButton(iTiles.getSubimage(0,752,16,16),105,172,16,16,"FENCE",47);
		buttons[51] = new TalraRioButton(iTiles.getSubimage(0,768,16,16),122,172,16,16,"FENCE",48);
		buttons[52] = new TalraRioButton(iTiles.getSubimage(0,784,16,16),20,189,16,16,"GRAS",49);
		buttons[53] = new TalraRioButton(iTiles.getSubimage(0,800,16,16),37,189,16,16,"FENCE",50);
		buttons[54] = new TalraRioButton(iTiles.getSubimage(0,816,16,16),54,189,16,16,"FENCE",51);
		buttons[55] = new TalraRioButton(iTiles.getSubimage(0,832,16,16),71,189,16,16,"FENCE",52);
		buttons[56] = new TalraRioButton(iTiles.getSubimage(0,848,16,16),88,189,16,16,"FENCE",53);
		buttons[57] = new TalraRioButton(iTiles.getSubimage(0,864,16,16),105,189,16,16,"FENCE",54);
		buttons[58] = new TalraRioButton(iTiles.getSubimage(0,880,16,16),122,189,16,16,"FENCE",55);
		buttons[59] = new TalraRioButton(iTiles.getSubimage(0,896,16,16),20,206,16,16,"GRAS",56);
		buttons[60] = new TalraRioButton(iTiles.getSubimage(0,912,16,16),37,206,16,16,"FENCE",57);
		buttons[61] = new TalraRioButton(iTiles.getSubimage(0,928,16,16),54,206,16,16,"FENCE",58);
		buttons[62] = new TalraRioButton(iTiles.getSubimage(0,944,16,16),71,206,16,16,"FENCE",59);
		buttons[63] = new TalraRioButton(iTiles.getSubimage(0,960,16,16),88,206,16,16,"FENCE",60);
		buttons[64] = new TalraRioButton(iTiles.getSubimage(0,976,16,16),105,206,16,16,"FENCE",61);
		buttons[65] = new TalraRioButton(iTiles.getSubimage(0,992,16,16),122,206,16,16,"FENCE",62);
		buttons[66] = new TalraRioButton(iTiles.getSubimage(0,1008,16,16),20,223,16,16,"GRAS",63);
		buttons[67] = new TalraRioButton(iTiles.getSubimage(0,1024,16,16),37,223,16,16,"FENCE",64);
		buttons[68] = new TalraRioButton(iTiles.getSubimage(0,1040,16,16),54,223,16,16,"FENCE",65);
		buttons[69] = new TalraRioButton(iTiles.getSubimage(0,1056,16,16),71,223,16,16,"FENCE",66);
		// From value 67 on, the source sprites come from a four-wide block of the sheet instead of
		// the single column. The on-panel grid simply continues, wrapping to row y=240 at
		// buttons[73].
		buttons[70] = new TalraRioButton(iTiles.getSubimage(0,1168,16,16),88,223,16,16,"FENCE",67);
		buttons[71] = new TalraRioButton(iTiles.getSubimage(16,1168,16,16),105,223,16,16,"FENCE",68);
		buttons[72] = new TalraRioButton(iTiles.getSubimage(32,1168,16,16),122,223,16,16,"FENCE",69);
		buttons[73] = new TalraRioButton(iTiles.getSubimage(48,1168,16,16),20,240,16,16,"FENCE",70);
		buttons[74] = new TalraRioButton(iTiles.getSubimage(0,1184,16,16),37,240,16,16,"FENCE",71);
		buttons[75] = new TalraRioButton(iTiles.getSubimage(16,1184,16,16),54,240,16,16,"FENCE",72);
		buttons[76] = new TalraRioButton(iTiles.getSubimage(32,1184,16,16),71,240,16,16,"FENCE",73);
		buttons[77] = new TalraRioButton(iTiles.getSubimage(48,1184,16,16),88,240,16,16,"FENCE",74);
		buttons[78] = new TalraRioButton(iTiles.getSubimage(0,1200,16,16),105,240,16,16,"FENCE",75);
		buttons[79] = new TalraRioButton(iTiles.getSubimage(16,1200,16,16),122,240,16,16,"FENCE",76);
		buttons[80] = new TalraRioButton(iTiles.getSubimage(32,1200,16,16),20,257,16,16,"FENCE",77);
		// One tab image is shared by the three mode buttons; the same image object is passed to
		// each.
		BufferedImage button = TalraRioConstants.makeChooseButton(iTiles, 43, 20);
		buttons[81] = new TalraRioButton(button,15,15,40,20,"Tile","Tile");
		// The editor starts in Tile mode, and the tab of the active mode is the one kept hidden.
		buttons[81].setBVisible(false);
		buttons[82] = new TalraRioButton(button,60,15,40,20,"Tool","Tool");
		buttons[83] = new TalraRioButton(button,105,15,40,20,"Player","Player");
		// Placement icons stay hidden until Player mode shows 84–86. Their values are not used,
		// because mouseReleased dispatches them by index.
		buttons[84] = new TalraRioButton(iSheep.getSubimage(60, 0, 15, 15),80,80,15,15,"",78);
		buttons[84].setBVisible(false);
		buttons[85] = new TalraRioButton(iDog.getSubimage(60, 0, 15, 15),80,110,15,15,"",79);
		buttons[85].setBVisible(false);
		buttons[86] = new TalraRioButton(iTiles.getSubimage(48,1200,16,16),80,140,16,16,"",80);
		buttons[86].setBVisible(false);
		// Detail controls: 87/88 sit at y=282 beside the "Direction" label, and 90/91 at y=303
		// beside "LookWidth". They reuse values 80/81, so only their index tells them apart in
		// mouseReleased.
		buttons[87] = new TalraRioButton(iTiles.getSubimage(32,1168,16,16),80,282,16,16,"",80);
		buttons[87].setBVisible(false);
		buttons[88] = new TalraRioButton(iTiles.getSubimage(48,1168,16,16),125,282,16,16,"",81);
		buttons[88].setBVisible(false);
		BufferedImage buttonBig = TalraRioConstants.makeChooseButton(iTiles, 60, 20);
		buttons[89] = new TalraRioButton(buttonBig,60,327,60,20,"Delete","Delete");
		buttons[89].setBVisible(false);
		buttons[90] = new TalraRioButton(iTiles.getSubimage(32,1168,16,16),80,303,16,16,"",80);
		buttons[90].setBVisible(false);
		buttons[91] = new TalraRioButton(iTiles.getSubimage(48,1168,16,16),125,303,16,16,"",81);
		buttons[91].setBVisible(false);
		// Initial state matches Tile mode: palette visible, Tile tab hidden, tool fields hidden.
		bPlayer = false;
		bTile = true;
		bTool = false;
		iPlayer = TalraRioConstants.makePlayer(130, 200);
		iTile = TalraRioConstants.makeTile(130, 240,"Tile");
		iDetail = TalraRioConstants.makeTile(130, 100,"Detail");
		iTool = TalraRioConstants.makeTool(iTiles,130, 220);
		curEnemy = null;
		curPlayer = null;
		curFinish = null;
		toolText = new JTextField[22];
		int x, y;
		x = 20;
		y = 90;
		// Lays out 6 fields per row, 20 px apart, then starts a new row 40 px lower. For example,
		// i=6 places field 5 at x=120, then resets to x=20, y=130. The 22 fields end with a
		// 4-field row at y=210.
		for(int i=1;i<=22;i++){
			toolText[i-1] = new JTextField("0");
			toolText[i-1].setSize(18, 20);
			toolText[i-1].setLocation(x, y);
			toolText[i-1].setVisible(false);
			this.add(toolText[i-1]);
			x+=20;
			if(i%6==0){
				x=20;
				y+=40;
			}
		}
		// The component handles its own mouse events, so coordinates are already relative to this
		// panel.
		this.addMouseListener(this);
		this.addMouseMotionListener(this);
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		// The first button whose getPressed reports a hit ends the scan, and only then is the
		// panel repainted; a press on empty space changes nothing.
		for(int i=0;i<buttons.length;i++)
			if(buttons[i].getPressed(x, y)){
				repaint();
				return;
			}
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		// Buttons are tested in index order and handling stops at the first hit, so overlapping
		// buttons resolve to the lower index.
		for(int i=0;i<buttons.length;i++){
			if(buttons[i].getReleased(x, y)){
				// A value of -1 marks a command button, which is dispatched by its function
				// string; every other button is dispatched by its index below.
				if(buttons[i].getValue()==-1){
					String function = buttons[i].getFunction();
					if("Quit".equals(function)){
						main.changeComponent();
					}
					else if("Load".equals(function)){
						game.setLoad();
					}
					else if("Save".equals(function)){
						game.setSave();
					}
					else if("Tile".equals(function)){
						bTile = true;
						bTool = false;
						bPlayer = false;
						// Switching to Tile mode shows the palette (3–80), hides the placement
						// icons (84–86) and the tool fields, and hides its own tab while showing
						// the other two.
						for(int j=3;j<81;j++)
							buttons[j].setBVisible(true);
						for(int j=84;j<87;j++)
							buttons[j].setBVisible(false);
						for(int j=0;j<22;j++)
							toolText[j].setVisible(false);
						buttons[81].setBVisible(false);
						buttons[82].setBVisible(true);
						buttons[83].setBVisible(true);
						// Resets the game's current tile to id 0, the tile of buttons[3], and
						// leaves object-choosing mode before clearing the map selection.
						game.setCurrentTile(0);
						game.setBChoose(false);
						game.deselectAll();
					}
					else if("Tool".equals(function)){
						bTile = false;
						bTool = true;
						bPlayer = false;
						for(int j=3;j<81;j++)
							buttons[j].setBVisible(false);
						for(int j=84;j<87;j++)
							buttons[j].setBVisible(false);
						for(int j=0;j<22;j++)
							toolText[j].setVisible(true);
						buttons[81].setBVisible(true);
						buttons[82].setBVisible(false);
						buttons[83].setBVisible(true);
						// Tool mode also ends object choosing, so map clicks are not treated as
						// object selection while counts are edited.
						game.setBChoose(false);
						game.deselectAll();
					}
					else if("Player".equals(function)){
						bTile = false;
						bTool = false;
						bPlayer = true;
						for(int j=3;j<81;j++)
							buttons[j].setBVisible(false);
						for(int j=84;j<87;j++)
							buttons[j].setBVisible(true);
						for(int j=0;j<22;j++)
							toolText[j].setVisible(false);
						buttons[81].setBVisible(true);
						buttons[82].setBVisible(true);
						buttons[83].setBVisible(false);
						game.deselectAll();
						// Player mode deselects first and only then turns choosing on, so no
						// object from an earlier selection stays active.
						game.setBChoose(true);
					}
					else if("Delete".equals(function)){
						// The checks run in the order player, enemy, finish, but the setters keep
						// at most one of them non-null, so at most one delete runs.
						if(curPlayer!=null){
							game.deleteCurPlayer();
							game.repaint();
						}
						else if(curEnemy!=null){
							game.deleteCurEnemy();
							game.repaint();
						}
						else if(curFinish!=null){
							game.deleteCurFinish();
							game.repaint();
						}
					}
				}
				else{
					// Only palette buttons get an exclusive highlight; every other button's
					// selected state is cleared first, so exactly one palette tile appears chosen.
					if(i<81){
						for(int j=0;j<buttons.length;j++){
							buttons[j].setBSelected(false);
						}
						buttons[i].setBSelected(true);
					}
					if(i<81)
						game.setCurrentTile(buttons[i].getValue());
					else if(i==84)
						game.setPlayer(true);
					else if(i==85)
						game.setEnemy(true);
					else if(i==86)
						game.setFinish(true);
					else if(i==88){
						if(curEnemy!=null){
							// An enemy takes precedence, and its look changes in steps of 2 while
							// a player's changes in steps of 1. Button 88 decreases the look and
							// button 87 increases it.
							curEnemy.setCurrentLook(curEnemy.getCurrentLook()-2);
							game.repaint();
						}else{
							if(curPlayer!=null){
								curPlayer.setCurrentLook(curPlayer.getCurrentLook()-1);
								game.repaint();
							}
						}
					}
					else if(i==87){
						if(curEnemy!=null){
							curEnemy.setCurrentLook(curEnemy.getCurrentLook()+2);
							game.repaint();
						}else{
							if(curPlayer!=null){
								curPlayer.setCurrentLook(curPlayer.getCurrentLook()+1);
								game.repaint();
							}
						}
					}
					else if(i==90){
						// Look width applies only to an enemy; with a player or finish selected,
						// buttons 90/91 are hidden by the setters anyway.
						if(curEnemy!=null){
							curEnemy.setWidthLook(curEnemy.getWidthLook()-1);
							game.repaint();
						}
					}
					else if(i==91){
						if(curEnemy!=null){
							curEnemy.setWidthLook(curEnemy.getWidthLook()+1);
							game.repaint();
						}
					}
				}
				// Any handled release repaints the panel and stops the scan; a release that hits
				// no button does nothing.
				repaint();
				return;
			}
		}
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mouseDragged(MouseEvent e) {
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		int x = e.getX();
		int y = e.getY();
		// Hover feedback: the first button reporting a state change through getMove triggers a
		// repaint.
		for(int i=0;i<buttons.length;i++)
			if(buttons[i].getMove(x, y)){
				repaint();
				return;
			}
	}
	/**
	 * Clears every button's highlight and hides the detail controls (indexes above 86). It also
	 * unselects and drops the current object, while leaving the mode, the tabs and the palette
	 * visibility as they are.
	 */
	public void deselectAll(){
		for(int i=0;i<buttons.length;i++){
			buttons[i].setBSelected(false);
			if(i>86)
				buttons[i].setBVisible(false);
		}
		if(curEnemy!=null){
			curEnemy.setBSelect(false);
			curEnemy = null;
		}
		if(curPlayer!=null){
			curPlayer.setBSelect(false);
			curPlayer = null;
		}
		if(curFinish!=null){
			curFinish.setBSelect(false);
			curFinish = null;
		}
	}
	/**
	 * The argument must be non-null because setBSelect is called on it. After clearing any earlier
	 * selection, only the direction buttons (87, 88) and Delete (89) are left visible.
	 */
	public void setPlayer(TalraRioSheep player){
		if(curEnemy!=null){
			curEnemy.setBSelect(false);
			curEnemy = null;
		}
		if(curPlayer!=null){
			curPlayer.setBSelect(false);
			curPlayer = null;
		}
		if(curFinish!=null){
			curFinish.setBSelect(false);
			curFinish = null;
		}
		curPlayer = player;
		curPlayer.setBSelect(true);
		for(int i=87;i<buttons.length;i++){
			buttons[i].setBVisible(false);
		}
		for(int i=87;i<90;i++){
			buttons[i].setBVisible(true);
		}
		repaint();
	}
	/**
	 * The first loop hides and the second shows the same range, so an enemy ends with all detail
	 * controls, 87–91, visible.
	 */
	public void setEnemy(TalraRioEnemy enemy){
		if(curEnemy!=null){
			curEnemy.setBSelect(false);
			curEnemy = null;
		}
		if(curPlayer!=null){
			curPlayer.setBSelect(false);
			curPlayer = null;
		}
		if(curFinish!=null){
			curFinish.setBSelect(false);
			curFinish = null;
		}
		curEnemy = enemy;
		curEnemy.setBSelect(true);
		for(int i=87;i<buttons.length;i++){
			buttons[i].setBVisible(false);
		}
		for(int i=87;i<buttons.length;i++){
			buttons[i].setBVisible(true);
		}
		repaint();
	}
	/**
	 * A finish has no look settings, so only the Delete button (89) is shown.
	 */
	public void setFinish(TalraRioFinish finish){
		if(curEnemy!=null){
			curEnemy.setBSelect(false);
			curEnemy = null;
		}
		if(curPlayer!=null){
			curPlayer.setBSelect(false);
			curPlayer = null;
		}
		if(curFinish!=null){
			curFinish.setBSelect(false);
			curFinish = null;
		}
		curFinish = finish;
		curFinish.setBSelect(true);
		for(int i=87;i<buttons.length;i++){
			buttons[i].setBVisible(false);
		}
		for(int i=89;i<90;i++){
			buttons[i].setBVisible(true);
		}
		repaint();
	}
	/**
	 * Parses each field, clamps it to 0–50 and writes the normalized number back, so the panel
	 * shows what was returned. For example, "75" becomes 50, "-3" becomes 0, and text that does
	 * not parse, such as "abc" or an empty field, becomes 0.
	 */
	public int[] getATools(){
		int aTools[] = new int[toolText.length];
		for(int i=0;i<toolText.length;i++){
			try{
				aTools[i] = Integer.parseInt(toolText[i].getText());
				if(aTools[i]<0)
					aTools[i] = 0;
				else if(aTools[i]>50)
					aTools[i] = 50;
				toolText[i].setText(Integer.toString(aTools[i]));
			}catch(NumberFormatException ex){
				aTools[i] = 0;
				toolText[i].setText(Integer.toString(aTools[i]));
			}
		}
		return aTools;
	}
	/**
	 * The array must hold at least 22 entries or indexing fails. Values are written as given,
	 * without the 0–50 clamp that getATools applies.
	 */
	public void setATools(int[] aTools){
		for(int i=0;i<toolText.length;i++){
			toolText[i].setText(Integer.toString(aTools[i]));
		}
	}
	/**
	 * Takes a button index, not a tile id: it clears the palette highlights, then highlights the
	 * index only if it falls in 3–80. Any other value just leaves the palette unselected.
	 */
	public void setSelectButton(int button){
		for(int i=3;i<81;i++)
			buttons[i].setBSelected(false);
		if(button>=3 && button<81)
			buttons[button].setBSelected(true);
		repaint();
	}
	/**
	 * Draws the background, then the active mode's panel at (15,40), then the detail box, and the
	 * buttons last so they sit on top of both.
	 */
	@Override
	public void paintComponent(Graphics gfx) {
		Graphics2D g = (Graphics2D)gfx;
		g.drawImage(iBackground,0,0,null);
		if(bTile)
			g.drawImage(iTile, 15, 40, null);
		else if(bTool)
			g.drawImage(iTool, 15, 40, null);
		else if(bPlayer)
			g.drawImage(iPlayer, 15, 40, null);
		
		// The detail box appears only in Player mode and only while an object is selected, so a
		// selection kept across a mode switch is not drawn.
		if((curEnemy!=null || curPlayer!=null || curFinish!=null) && bPlayer){
			g.drawImage(iDetail, 15, 250, null);
			g.setColor(Color.WHITE);
			if(curFinish!=null)
				g.drawString("Finish", 18,295);
			else{
				g.drawString("Direction",18,295);
				if(curEnemy!=null){
					g.drawString("LookWidth", 18,316);
					// The enemy preview is drawn at (103,283), between the direction buttons at
					// x=80 and x=125, and its look width is printed on the LookWidth row.
					curEnemy.render(g,103,283,false);
					g.drawString(Integer.toString(curEnemy.getWidthLook()), 103,316);
				}
				else if(curPlayer!=null)
					curPlayer.render(g, 103, 283);
			}
		}
		for(int i=0;i<buttons.length;i++)
			buttons[i].render(g);
	}
}
