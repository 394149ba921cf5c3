/*
 * Drives a sheep that walks across a grid of 16-pixel tiles in one of eight directions, hopping as
 * it goes, and can turn, fire shots and end the level. The game calls think once per tick, and
 * each tick does one of three things: it turns one step toward nextLook, or it advances the live
 * shots, or it moves the sheep. Movement goes through looseCheck, which snaps the sheep to the
 * grid when it crosses a tile boundary, uses up a shield round and tests the tile ahead for a
 * finish or a blocked cell before calling setNewXAndY. Rendering draws the frame for the current
 * direction, raised by the hop height.
 */
package talraRio;

import talraRio.game.TalraRioGameGame;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class TalraRioSheep extends TalraRioEntity {
	
	/**
	 * currentLook is a direction index from 0 to 7, going clockwise from up. nextLook is the
	 * direction to turn to, or -1 when the sheep is not turning. shieldRounds is -1 when there is
	 * no shield.
	 */
	private int currentLook, startLook, nextLook, shieldRounds;
	private ArrayList<TalraRioShoot> shoots;
	private boolean bSelect, bFinish;
	private BufferedImage iShoot, iShadow, iMaeh, iArrow;
	/**
	 * Hop height in pixels. render subtracts it from the sprite's y but not from the shadow's.
	 */
	private float jump;
	/**
	 * Counts down once per tick until it reaches -1. It is set to 10 after a turn ends or the last
	 * shot is gone. init never resets it, and as a field it starts at 0.
	 */
	private int dumpCount;
	private boolean bJump;
	
	public TalraRioSheep(BufferedImage iSheep, BufferedImage iShoot, int startX, int startY) {
		// The sprite sheet holds eight frames side by side, one per direction, so each frame is an
		// eighth of the image width.
		super(iSheep, startX, startY, iSheep.getWidth() / 8, iSheep.getHeight());
		// Default facing is 4, which is down.
		this.startLook = 4;
		this.iShoot = iShoot;
		this.init();
	}
	
	public TalraRioSheep(BufferedImage iSheep, BufferedImage iShoot, int startX, int startY, int currentLook) {
		super(iSheep, startX, startY, iSheep.getWidth() / 8, iSheep.getHeight());
		this.startLook = currentLook;
		this.iShoot = iShoot;
		this.init();
	}
		
	@Override
	public void init() {
		super.init();
		this.currentLook = this.startLook;
		this.nextLook = -1;
		this.shieldRounds = -1;
		this.shoots = new ArrayList<TalraRioShoot>();
		this.bJump = false;
		this.jump = 0;
		this.bFinish = false;
		// The shadow, speech bubble and arrow images are built only on the first init, so a later
		// init call reuses them.
		if(this.iShadow == null) {
			this.iShadow = new BufferedImage(this.getWidth(), 6, BufferedImage.TYPE_INT_ARGB);
			Graphics g = this.iShadow.getGraphics();
			g.setColor(new Color(0, 0, 0, 0.4f));
			g.fillOval(0, 0, this.getWidth(), 6);
			g.dispose();
		}
		if(this.iMaeh == null) {
			this.iMaeh = new BufferedImage(32, 14, BufferedImage.TYPE_INT_ARGB);
			Graphics g = this.iMaeh.getGraphics();
			g.setColor(new Color(253, 196, 62));
			g.fillOval(0, 0, 32, 14);
			g.setColor(Color.BLACK);
			g.drawOval(0, 0, 32, 14);
			g.setFont(new Font("Dialog", Font.ITALIC, 10));
			int size = g.getFontMetrics().stringWidth("Maeh");
			// Centres the text in the 32-pixel bubble: it starts at 16 minus half the text width.
			g.drawString("Maeh", 16 - (size/2), 11);
			g.dispose();			
		}
		if(this.iArrow == null) {
			this.iArrow = TalraRioConstants.makeSheepArrows();
		}
	}
	
	public void addShoot(float x, float y) {
		// The shot starts at the sheep's current position, and x and y become its per-tick speed.
		shoots.add(new TalraRioShoot(iShoot, (int)getX(), (int)getY(), x, y));
	}

	@Override
	public boolean isBSelect() {
		return bSelect;
	}

	@Override
	public void setBSelect(boolean bSelect) {
		this.bSelect = bSelect;
	}

	public int getCurrentLook() {
		return currentLook;
	}

	public void setCurrentLook(int currentLook) {
		this.currentLook = currentLook;
		// Wraps the index around, so 7 + 1 = 8 becomes 0 and 0 - 1 becomes 7.
		if (this.currentLook < 0) {
			this.currentLook = 7;
		} else if (this.currentLook > 7) {
			this.currentLook = 0;
		}
	}

	public int getShootSize() {
		return shoots.size();
	}
	
	public int getDumpCount() {
		return dumpCount;
	}
	
	public void think(TalraRioGameGame game) {
		if (this.dumpCount != -1) {
			this.dumpCount--;
		}
		// Turns clockwise one step per tick without moving. Example: from 6 to 1 takes the ticks
		// 7, 0, 1, and the next tick clears nextLook and moves.
		if (this.getNextLook() != -1) {
			if(this.getNextLook() != this.getCurrentLook()) {
				this.setCurrentLook(this.getCurrentLook() + 1);
			} else {
				this.setNextLook(-1);
				this.dumpCount = 10;
				this.looseCheck(game);
			}
		} else if (shoots.size() > 0) { //shooting
			// Walks backwards so that removing an entry does not skip the one after it.
			for (int i = this.shoots.size() - 1; i >= 0; i--) {
				if (this.shoots.get(i).think(game)) {
					this.shoots.remove(i);
				}
			}
			if (this.shoots.size() == 0) {
				this.dumpCount = 10;
				this.looseCheck(game);
			}			
			// The sheep stays still while any shot is in flight. The tick that removes the last
			// shot moves it at once.
			return;
		} else {
			looseCheck(game);
		}
	}
	
	private void looseCheck(TalraRioGameGame game) {
		//2 Point Check for Loose
		int checkXMin = (int)((getX() - 0.5)/16.0);
		int checkXMax = (int)((getX() + 0.5)/16.0);
		int checkYMin = (int)((getY() - 0.5)/16.0);
		int checkYMax = (int)((getY() + 0.5)/16.0);
		
		
		//Check
		boolean bNext = false;
		// Vertical directions test only y and horizontal ones only x. Diagonal directions need
		// both x and y to be on an edge.
		if(this.getCurrentLook() == 0 || this.getCurrentLook() == 4) {
			if(checkYMin != checkYMax) {
				bNext=true;
			}
		} else if(this.getCurrentLook() == 2 || this.getCurrentLook() == 6) {
			if(checkXMin != checkXMax) {
				bNext=true;				
			}
		} else if (checkXMin != checkXMax && checkYMin != checkYMax) {			
			bNext=true;
		}
		if(bNext) {
			// Snaps to the tile edge at or below x + 1, so both 31.7 and 32.3 become 32.
			int newX = (int)((getX() + 1) / 16);
			newX = newX * 16;
			this.setX(newX);
			int newY = (int)((getY() + 1) / 16);
			newY = newY * 16;
			this.setY(newY);
			// Each crossed tile costs one shield round, and the count never drops below -1.
			this.setShieldRounds(this.getShieldRounds() - 1); 
			if(this.getShieldRounds() < 0) {
				this.setShieldRounds(-1); 
			}
			
			//Check Finish
			int x = (int)this.getX();
			int y = (int)this.getY();
			// Picks the pixel just past the sprite's edge in the facing direction. For direction 2
			// that is x + 1 + width at the same y.
			if(this.getCurrentLook() == 0) {
				y--;
			} else if(this.getCurrentLook() == 1) {
				y--;
				x = x + 1 + this.getWidth();
			} else if(this.getCurrentLook() == 2) {
				x = x + 1 + this.getWidth();
			} else if(this.getCurrentLook() == 3) {
				y = y + 1 + this.getHeight();
				x = x + 1 + this.getWidth();
			} else if(this.getCurrentLook() == 4) {
				y = y + 1 + this.getHeight();
			} else if(this.getCurrentLook() == 5) {
				y = y + 1 + this.getHeight();
				x--;
			} else if(this.getCurrentLook() == 6) {
				x--;
			} else if(this.getCurrentLook() == 7) {
				y--;
				x--;
			}
			// Converts that pixel to tile coordinates for the lookups below.
			x /= 16;
			y /= 16;
			if(game.getFinish(-1, y)!= null) {
				this.bFinish = true;
				game.setBWin(true);
			} else {
				//Test für Walls / Enemies
				if(!game.isBWin() && !game.isBLoose() && !game.isFreeForSheep(x, y)) {
					game.setBLoose(true);
				} else {
					// When there is no loss, this step runs as well as the one below it, so a
					// crossing tick moves the sheep two steps.
					this.setNewXAndY(TalraRioConstants.SHEEP_VEC, TalraRioConstants.SHEEP_VEC);
				}
			}
		}
		
		// Runs on every call, whether or not a crossing happened.
		this.setNewXAndY(TalraRioConstants.SHEEP_VEC, TalraRioConstants.SHEEP_VEC);
	}
	
	private void setNewXAndY(float x, float y) {
		// The hop rises and falls by SHEEP_JUMP each step. It reverses once it goes above 3 or
		// below 0, so it swings between about 0 and 3.
		if(bJump) {
			jump += TalraRioConstants.SHEEP_JUMP;
		} else {
			jump -= TalraRioConstants.SHEEP_JUMP;
		}
		
		// Odd directions are diagonals, so both parts of the step are scaled by SHEEP_VEC_DIA.
		if(this.getCurrentLook() % 2 != 0) {
			x *= TalraRioConstants.SHEEP_VEC_DIA;
			y *= TalraRioConstants.SHEEP_VEC_DIA;
		}
		
		if (jump > 3) {
			bJump = !bJump;
		} else if(jump < 0) {
			bJump = !bJump;			
		}
		
		// Direction 0 decreases y, 2 increases x, 4 increases y and 6 decreases x. The odd
		// directions combine the two neighbours on either side.
		if(this.getCurrentLook() == 0) {
			this.setY(this.getY() - y);
		} else if(this.getCurrentLook() == 1) {
			this.setY(this.getY() - y);
			this.setX(this.getX() + x);
		} else if(this.getCurrentLook() == 2) {
			this.setX(this.getX() + x);
		} else if(this.getCurrentLook() == 3) {
			this.setY(this.getY() + y);
			this.setX(this.getX() + x);
		} else if(this.getCurrentLook() == 4) {
			this.setY(this.getY() + y);
		} else if(this.getCurrentLook() == 5) {
			this.setY(this.getY() + y);
			this.setX(this.getX() - x);
		} else if(this.getCurrentLook() == 6) {
			this.setX(this.getX() - x);
		} else if(this.getCurrentLook() == 7) {
			this.setY(this.getY() - y);
			this.setX(this.getX() - x);
		}
	}
	
	public int getNextLook() {
		return nextLook;
	}
	
	public void setNextLook(int nextLook) {
		this.nextLook = nextLook;
	}
	
	public int getShieldRounds() {
		return shieldRounds;
	}
	
	public void setShieldRounds(int shieldRounds) {
		this.shieldRounds = shieldRounds;
	}
	
	@Override
	public void render(Graphics g) {
		this.render((Graphics2D)g);		
	}
	
	@Override
	public void render(Graphics2D g) {
		// The extra 1 pixel leaves room for the outlines drawn at the sheep's own x and y.
		this.render(g, (int)getX() + 1, (int)getY() + 1 - (int)jump);
	}
	
	public void render(Graphics2D g, int x, int y) {
		// The shadow stays at ground level, at the sprite's bottom edge, while the sprite hops.
		g.drawImage(iShadow, x, (int)(getY() + getHeight()- 6), null);
		// The source rectangle cuts out frame number currentLook from the sprite sheet.
		g.drawImage(getIBackground(), x, y, x+getWidth(), y+getHeight(), getCurrentLook()*getWidth(), 0, (getCurrentLook()+1)*getWidth(), getHeight(), null);
		if(this.getShieldRounds() > -1) {
			g.setColor(Color.YELLOW);
			g.drawOval((int)getX(), (int)getY(), getWidth()+1, getHeight()+1);
		}
		// The selection box and arrows appear only when drawn at the sheep's own spot, not when
		// render is called with other coordinates.
		if(this.isBSelect() && (int)getX() + 1 == x && (int)getY() + 1 - (int)jump == y) {
			g.setColor(Color.RED);
			g.drawRect((int)getX(), (int)getY(), getWidth()+1, getHeight());
			g.drawImage(iArrow, (int)getX() - 32, (int)getY() - 32, null);
		}
		for(int i = 0; i < shoots.size(); i++) {
			shoots.get(i).render(g);
		}
		if (this.bFinish) {
			g.drawImage(this.iMaeh, x - 6, y - 12, null);
		}
	}
}
