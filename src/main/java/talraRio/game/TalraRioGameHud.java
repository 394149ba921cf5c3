/*
 * Draws a side panel for a tile-placing game and turns mouse input on it into game and window
 * actions. The panel shows a background, a strip of tools with their remaining counts, the level
 * number and a fixed array of buttons. Buttons 0 to 8 are commands dispatched by their function
 * string. Buttons 9 to 30 are tool slots, each mapped to an entry of the tools list that setTools
 * builds, so setTools must run before painting or clicking a slot. The count methods take a tile
 * index, keep those counts current and clear the selection when a count runs out.
 */
package talraRio.game;

import talraRio.TalraRioButton;
import talraRio.TalraRioConstants;
import talraRio.TalraRioMain;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.swing.JComponent;


public class TalraRioGameHud extends JComponent implements MouseListener,MouseMotionListener{
	
	private static final long serialVersionUID = 1L;
	
	private TalraRioGameGame game;
	private BufferedImage iBackground,iTools,iTiles;
	/**
	 * Per-tile counts indexed by tile index, as passed to setTools; a zero means the tile is not
	 * offered.
	 */
	private int [] aTools;
	// each point holds the remaining count (x) and the tile index (y) of a tool
	private ArrayList<Point> tools;
	private TalraRioMain main;
	private Font font;
	private TalraRioButton [] buttons;
	/**
	 * Becomes true only after main reports that the switch to fullscreen succeeded.
	 */
	public boolean bFullscreen;
	
	
	
	public TalraRioGameHud(TalraRioMain main, BufferedImage iTiles, BufferedImage iDog, BufferedImage iSheep,TalraRioGameGame game){
		
		
		super();
		setLayout(null);
		this.main = main;
		this.iTiles = iTiles;
		this.game = game;
		
		font = new Font("Dialog", Font.BOLD, 13);
		
		
		iBackground = TalraRioConstants.makeGameHudBackground(iTiles);
		
		bFullscreen = false;
		
		// Nine command buttons plus 22 tool slots; the 22 must match the slot loop in setTools.
		buttons = new TalraRioButton[31];
		// Start and Stop share one position, and the click handlers keep only one of them visible.
		buttons[0] = new TalraRioButton(TalraRioConstants.makeGameButton(iTiles, 160, 48, 2, 2, 2, 2), 0, 336, 160, 48,"Start", "Start");
		buttons[1] = new TalraRioButton(TalraRioConstants.makeGameButton(iTiles, 160, 48, 2, 2, 2, 2), 0, 336, 160, 48,"Stop", "Stop");
		buttons[1].setBVisible(false);
		buttons[2] = new TalraRioButton(TalraRioConstants.makeGameButton(iTiles, 96, 48, 2, 1, 2, 1), 0, 400, 96, 48,"Previous", "Previous");
		buttons[3] = new TalraRioButton(TalraRioConstants.makeGameButton(iTiles, 80, 48, 1, 2, 1, 2), 80, 400, 80, 48,"Next", "Next");
		buttons[4] = new TalraRioButton(TalraRioConstants.makeGameButton(iTiles, 80, 48, 2, 2, 3, 2), 80, 368, 80, 48,"Load", "Load");
		
		// Fullscreen and Window share a position and both start hidden.
		buttons[5] = new TalraRioButton(TalraRioConstants.makeGameButton(iTiles, 96, 48, 2, 1, 2, 3), 0, 368, 96, 48,"Fullscreen", "Fullscreen");
		buttons[5].setFontSize(13);
		buttons[5].setBVisible(false);
		buttons[6] = new TalraRioButton(TalraRioConstants.makeGameButton(iTiles, 96, 48, 2, 1, 2, 3), 0, 368, 96, 48,"Window", "Window");
		
		buttons[6].setBVisible(false);
		buttons[7] = new TalraRioButton(TalraRioConstants.makeGameButton(iTiles, 80, 48, 0, 2, 1, 0), 80, 432, 80, 48,"Quit", "Quit");
		buttons[7].setBVisible(false);
		
		buttons[8] = new TalraRioButton(TalraRioConstants.makeGameButton(iTiles, 96, 48, 2, 3, 0, 1), 0, 432, 96, 48,"Editor", "Editor");

	    	
		
		
		// Slots step 25 px from x=20: 20, 45, 70, 95, 120, then 145 wraps. That gives five per
		// row, with rows 53 px apart, so buttons 9–13 sit at y=45 and 14–18 at y=98.
		int x = 20;
		int y = 45;
		for(int i = 9; i < buttons.length; i++) {
			// A slot's value is its own array index; mouseReleased treats any value other than -1
			// as a tool slot.
			buttons[i] = new TalraRioButton(null, x, y, 16, 16, "", i);
			buttons[i].setBVisible(false);
			x += 25;
			
			if(x >= 145) {
				x = 20;
				y += 53;
			}
		}
		
		addMouseListener(this);
		addMouseMotionListener(this);
		
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		
	}

	@Override
	public void mousePressed(MouseEvent e) {
		   
	       int x = e.getX();
	       int y = e.getY();

	       for(int i = 0; i < buttons.length; i++) {
	    	   // Stops at the first button that takes the press.
	    	   if(buttons[i].getPressed(x, y)) {
	    		   repaint();
	    		   break;
	    	   }
	       }

		
	}

	@Override
	public void mouseReleased(MouseEvent e) {

		int x = e.getX();
		int y = e.getY();

	    for(int i = 0; i < buttons.length; i++) {
	        if(buttons[i].getReleased(x, y)) {
	          // Command buttons are recognised by the value -1 and dispatched by function string.
	          if(buttons[i].getValue() == -1) {
	        	  String function = buttons[i].getFunction();
	        	  if("Quit".equals(function)) {
	                   
	                   System.exit(0);
	                   
	                } else if("Editor".equals(function)) {
	                   
	                   main.changeComponent();
	                   
	                } else if("Load".equals(function)) {
	                   
	                   game.setLoad();
	                   
	                } else if("Start".equals(function)) {
	                    
	                   // While running, every command except Stop is hidden, so the level cannot
	                   // be changed or loaded mid-run.
	                   game.start();
	                   buttons[0].setBVisible(false);
	                   buttons[1].setBVisible(true);
	                   buttons[2].setBVisible(false);
	                   buttons[3].setBVisible(false);
	                   buttons[4].setBVisible(false);
	                   buttons[5].setBVisible(false);
	                   buttons[6].setBVisible(false);
	                   buttons[8].setBVisible(false);
	                  
	                } else if("Stop".equals(function)) {
	                   
	                   game.stop();
	                   // Restores Start, Stop, Previous, Next, Load and Editor; Fullscreen and Window
	                   // stay hidden.
	                   stop();
	                   
	                   
	                   
	                } else if("Fullscreen".equals(function)) {
	                	
	                	
	                    	                   
	                	// Buttons are swapped only if main reports that the mode change worked; on
	                	// failure the panel stays as it was.
	                	if(main.makeFullscreen(true)){
	                		bFullscreen = true;
	                		
	                		
	                		buttons[5].setBVisible(false);
	                		buttons[6].setBVisible(true);
	                		main.repaint();
	                		
	                	}
	                   
	                	
	                } else if("Window".equals(function)) {
	                	
	                	
	                	if(main.makeFullscreen(false)){
	                		bFullscreen = false;
	                		
	                		buttons[5].setBVisible(true);
	                		buttons[6].setBVisible(false);
	                		main.repaint();
	                		
	                	}
	                	
	                }else  if("Next".equals(function)) {
	                    
	                   game.nextLevel();
	                   
	                } else if("Previous".equals(function)) {
	                   
	                   game.previousLevel();
	                   
		                   
	                }
	          
	          } else {
	        	  
	        	  // Slot i reads tools entry i-9, so slot 11 uses tools[2]. A slot whose count is
	        	  // zero cannot be selected.
	        	  if(tools.get(i - 9).x > 0) {
	        		  
	        		  for(int j = 9; j < buttons.length; j++) {
	        			  // Keeps exactly one slot selected.
	        			  if(i == j) buttons[j].setBSelected(true);
	        			  else buttons[j].setBSelected(false);
	        		  }
	        		  
	        		  // Hands the game the tile index stored in y, not the slot index.
	        		  game.setCurrentTile(tools.get(i - 9).y);
	        	  }
	          }
	          
	          repaint();
	          break;
	        }
	     }
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		
		// Clears hover and pressed flags so no button stays highlighted from an earlier pointer
		// visit.
		for(int i = 0; i < buttons.length; i++) {
	        buttons[i].setBOver(false);
	        buttons[i].setBPressed(false);
	     }
	     repaint();

		
	}

	@Override
	public void mouseExited(MouseEvent e) {
		for(int i = 0; i < buttons.length; i++) {
	        buttons[i].setBOver(false);
	        buttons[i].setBPressed(false);
	     }
	     repaint();
		
	}

	@Override
	public void mouseDragged(MouseEvent e) {
		
		
		
	}

	@Override
	public void mouseMoved(MouseEvent e) {

		
		int x = e.getX();
	       int y = e.getY();

	       for(int i = 0; i < buttons.length; i++) {
	          if(buttons[i].getMove(x, y)) {
	             repaint();
	             break;
	          }
	       }
	}
	
	public void stop(){
		buttons[0].setBVisible(true);
        buttons[1].setBVisible(false);
        buttons[2].setBVisible(true);
        buttons[3].setBVisible(true);
        buttons[4].setBVisible(true);
        buttons[8].setBVisible(true);
	}
	
	/**
	 * Compacts the counts into tools, skipping zeros: {0,3,0,2} becomes (3,1),(2,3). The first
	 * tools.size() slots are then shown, up to the 22 that exist.
	 */
	public void setTools(int [] aTools){
		this.aTools = aTools;
		
		tools = new ArrayList<Point>();
		
		for(int i = 0; i < this.aTools.length; i++) {
			if(this.aTools[i] != 0) {
				tools.add(new Point(this.aTools[i], i));
			}
		}
				
		for(int i = 0; i < 22; i++) {
			if(i < tools.size()) {
				buttons[i + 9].setBVisible(true);
			} else {
				buttons[i + 9].setBVisible(false);
			}
		}
				
		// One row per five tools plus one: 4 tools give 1 row and 5 give 2. The full uncompacted
		// array is handed on.
		int rows = tools.size() / 5 + 1;
				
				
		iTools = TalraRioConstants.makeGameHudTools(iTiles, this.aTools, rows);
	}
	
	/**
	 * Returns true only if a tool with this tile index has a count above zero; an unknown tile
	 * gives false.
	 */
	public boolean canDecreaseTool(int currentTool) {
		
		for(int i = 0; i < tools.size(); i++) {
			if(tools.get(i).y == currentTool) {
				if(tools.get(i).x > 0) return true;
			}
		}
		
		return false;
	}
	
	public void decreaseTool(int currentTool) {
		
		for(int i = 0; i < tools.size(); i++) {
			if(tools.get(i).y == currentTool) {
				// The count never drops below zero. Reaching zero clears the slot selection and
				// sets the game's current tile to -1.
				if(tools.get(i).x > 0) tools.get(i).x--;
				
				if(tools.get(i).x <= 0) {
					deselect();
					game.setCurrentTile(-1);
				}
				break;
			}
		}
		
		repaint();
	}
	
	/**
	 * Has no upper limit, and a tile index that is not in the list is ignored.
	 */
	public void increaseTool(int currentTool) {
		for(int i = 0; i < tools.size(); i++) {
			if(tools.get(i).y == currentTool) tools.get(i).x++;
		}
		
		repaint();
	}
	
	public void deselect() {
		for(int j = 9; j < buttons.length; j++) {
			buttons[j].setBSelected(false);
		}
		
		repaint();
	}
	
	@Override
	public void paintComponent(Graphics gfx) {
		Graphics2D g = (Graphics2D)gfx;
		
		render(g, 0, 0);

	}
	
	/**
	 * changeX and changeY shift every drawn element, so the panel can be painted at an offset on
	 * another surface.
	 */
	public void render(Graphics2D g, int changeX, int changeY) {
		g.drawImage(iBackground, 0 + changeX, 0 + changeY, null);
		
		g.drawImage(iTools, 15 + changeX, 15 + changeY, null);
		
		g.setFont(font);

		g.setColor(Color.WHITE);
		
		// 28 is the centre of a 16 px slot at x=20, and each label is centred on that line. The
		// same 25 px step and wrap as the slot grid keeps the counts in step with their slots.
		int x = 28;
		int y = 85;
		for(int i = 0; i < tools.size(); i++) {
			String s = Integer.toString(tools.get(i).x);
			int width = g.getFontMetrics().stringWidth(s);
			
			g.drawString(s, x + changeX - width / 2, y + changeY);
			x += 25;
			
			if(x >= 150) {
				x = 28;
				y += 53;
			}
		}
				
		
		g.setColor(Color.BLACK);
		String s = "Level: ";
		s += Integer.toString(game.getLevelNumber());
		int w = g.getFontMetrics().stringWidth(s);
		// The level text is centred on the background's width, at baseline y=330.
		g.drawString(s, iBackground.getWidth() / 2 + changeX - w / 2, 330 + changeY);
				
		
		// Buttons are drawn last so they appear above the background and tool images.
		for(int i = 0; i < buttons.length; i++) {
			buttons[i].render(g, changeX, changeY);
		}
		
		
				
	}
	
	
}
