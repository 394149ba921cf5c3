package talraRio;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.image.BufferedImage;
import java.net.URL;

public class TalraRioConstants {

	/**
	 * Many builders below use the literal 16 for a tile's pixel size next to this constant, so
	 * both must agree.
	 */
	public final static int TILE_SIZE = 16;
	public final static int SHIELD_ROUNDS = 6;
	public final static float SHOOT_VEC = 1f;
	public final static float SHEEP_VEC = .7f;
	public final static float SHEEP_JUMP = .3f;
	public final static float SHEEP_VEC_DIA = SHEEP_VEC;
	public final static int GRASS_ONE = 0;
	public final static int GRASS_TWO = 1;
	public final static int GRASS_THREE = 2;
	public final static int GRASS_FOUR = 3;
	
	public static URL codeBase = null;
	
	/**
	 * Creates the picture containing the sheep arrows
	 * 
	 * @return the picture containing the sheep arrows
	 */
	public static BufferedImage makeSheepArrows() {
		// The four arrows are mirrors in an 80 px square. The left one points right, toward the
		// centre.
		BufferedImage iBackground = new BufferedImage(80, 80, BufferedImage.TYPE_INT_ARGB);
		Graphics g = iBackground.getGraphics();
		// Create left Arrow
		Polygon arrow = new Polygon(new int[]{8,24,24,32,24,24,8},
				new int[]{37,37,30,40,50,43,43}, 7);
		g.setColor(Color.RED);
		// Fill comes before the outline so the black edge stays on top.
		g.fillPolygon(arrow);
		g.setColor(Color.BLACK);
		g.drawPolygon(arrow);
		// Create right Arrow
		arrow = new Polygon(new int[]{72,56,56,48,56,56,72},
				new int[]{37,37,30,40,50,43,43}, 7);
		g.setColor(Color.RED);
		g.fillPolygon(arrow);
		g.setColor(Color.BLACK);
		g.drawPolygon(arrow);
		// Create top Arrow
		arrow = new Polygon(new int[]{37,37,30,40,50,43,43},
				new int[]{8,24,24,32,24,24,8}, 7);
		g.setColor(Color.RED);
		g.fillPolygon(arrow);
		g.setColor(Color.BLACK);
		g.drawPolygon(arrow);
		// Create bottom Arrow
		arrow = new Polygon(new int[]{37,37,30,40,50,43,43},
				new int[]{72,56,56,48,56,56,72}, 7);
		g.setColor(Color.RED);
		g.fillPolygon(arrow);
		g.setColor(Color.BLACK);
		g.drawPolygon(arrow);
		g.dispose();
		return iBackground;
	}
	
	public static BufferedImage makeGameAnalysis(BufferedImage iTiles) {
		BufferedImage iBackground = new BufferedImage(320, 180, BufferedImage.TYPE_INT_ARGB);
		Graphics g = iBackground.getGraphics();
		// All corner codes are 0, the first branch of each corner choice in makeGameButton.
		g.drawImage(makeGameButton(iTiles, 320, 180, 0, 0, 0, 0), 0, 0, null);
		g.dispose();
		return iBackground;
	}
	
	/**
	 * Creates the background for the game
	 * 
	 * @param iTiles - the tiles
	 * @param aPlayground - the tile positions of the playground
	 * @return Picture with the background tiles
	 */
	public static BufferedImage makeGameBackground(BufferedImage iTiles, Point[][] aPlayground) {
		// A 480 px square holds 30 by 30 tiles. aPlayground is read as rows of columns and must be
		// rectangular. Each entry gives a source tile in tile units.
		BufferedImage iBackground = new BufferedImage(480, 480, BufferedImage.TYPE_INT_RGB);
		Graphics g = iBackground.getGraphics();
		int x = 0;
		int y = 0;
		// Draw the playground tiles
		for (int i = 0; i < aPlayground.length; i++) {
			for (int j = 0; j < aPlayground[0].length; j++) {
				// getSubimage throws RasterFormatException if the tile lies outside iTiles.
				g.drawImage(iTiles.getSubimage(aPlayground[i][j].x * TILE_SIZE, aPlayground[i][j].y * TILE_SIZE, TILE_SIZE, TILE_SIZE), x, y, null);
				x += TalraRioConstants.TILE_SIZE;
			}
			y += TalraRioConstants.TILE_SIZE;
			x = 0;
		}
		g.dispose();
		return iBackground;
	}
	
	/**
	 * Creates the background for the hud
	 * 
	 * @param iTiles - the tiles
	 * @return Picture with the background tiles
	 */
	public static BufferedImage makeHudBackground(BufferedImage iTiles) {
		// 160 by 480 px is 10 by 30 tiles.
		BufferedImage iBackground = new BufferedImage(160, 480, BufferedImage.TYPE_INT_RGB);
		Graphics g = iBackground.getGraphics();
		int x = 0;
		int y = 0;
		// Generate the random background
		for (int i = 0; i < 30; i++) {
			// Columns past 160 px land outside the image and are clipped.
			for (int j = 0; j < 30; j++) {
				// (int)(Math.random() * 4) gives 0 to 3, picking one of four variants in a 16 px
				// source row.
				int random = (int)(Math.random() * 4);
				if (random == 4)
					random = 3;
				g.drawImage(iTiles	, x, y, x + 16, y + 16,
									  random * 16, 0, (random + 1) * 16, 16, null);
				x += TalraRioConstants.TILE_SIZE;
			}
			y += TalraRioConstants.TILE_SIZE;
			x = 0;
		}
		// Generate the borders
		x = 16;
		y = 16;
		int random;
		// The side columns cover i 1 to 28 (y 16 to 448). The top and bottom rows use only i 1 to
		// 8 (x 16 to 128), which leaves the corners free.
		for (int i = 1; i < 29; i++) {
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			if (i < 9) {
				g.drawImage(iTiles	, x, 0, x + 16, 16,
						  random * 16, 16, (random + 1) * 16, 32, null);
			}
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			if (i < 9) {
				g.drawImage(iTiles	, x, 464, x + 16, 480,
						  random * 16, 16, (random + 1) * 16, 32, null);
			}
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			g.drawImage(iTiles	, 0, y, 16, y + 16,
								  random * 16, 32, (random + 1) * 16, 48, null);
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			g.drawImage(iTiles	, 144, y, 160, y + 16,
								  random * 16, 32, (random + 1) * 16, 48, null);
			x += TalraRioConstants.TILE_SIZE;
			y += TalraRioConstants.TILE_SIZE;
		}
		// Corners come last so they sit over the fill, each from its own source row.
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, 0, 0, 16, 16,
						  random * 16, 48, (random + 1) * 16, 64, null);
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, 144, 0, 160, 16,
						  random * 16, 64, (random + 1) * 16, 80, null);
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, 0, 464, 16, 480,
							  random * 16, 96, (random + 1) * 16, 112, null);
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, 144, 464, 160, 480,
							  random * 16, 80, (random + 1) * 16, 96, null);
		g.dispose();
		return iBackground;
	}

	/**
	 * Creates the background for the game-hud
	 * 
	 * @param iTiles - the tiles for the hud background
	 * @return the background-bimage for the game-hud
	 */
	public static BufferedImage makeGameHudBackground(BufferedImage iTiles) {
		BufferedImage iBackground = new BufferedImage(160, 480, BufferedImage.TYPE_INT_RGB);
		Graphics g = iBackground.getGraphics();
		g.drawImage(makeHudBackground(iTiles), 0, 0, null);
		g.dispose();
		return iBackground;
	}

	/**
	 * Creates the tool-menu
	 * 
	 * @param iTiles - the tiles with the tool pictures
	 * @param aTools - the available tools
	 * @param size - the number of tool rows
	 * @return the background-bimage for the tool-menu
	 */
	public static BufferedImage makeGameHudTools(BufferedImage iTiles, int[] aTools, int size) {
		// The image is a fixed 310 px tall. The backdrop height 35 + size * 53 fits it only up to
		// size 5 (300 px).
		BufferedImage iBackground = new BufferedImage(130, 310, BufferedImage.TYPE_INT_ARGB);
		Graphics g = iBackground.getGraphics();
		g.setColor(new Color(0f,0f,0f,.4f));
		g.fillRoundRect(0, 0, 130, 35 + size * 53, 5, 5);
		g.setColor(Color.WHITE);
		String s = "TOOLS";
		g.setFont(new Font("Dialog", Font.BOLD, 16));
		int w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, 130/2 - w/2, 20);
		
		int x = 0;
		// x and y walk the source sheet in tile units from tile row 67. They step with every entry
		// of aTools, whether or not that tool is shown.
		int y = 67;
		int paintX = 5;
		int paintY = 30;
		g.setColor(new Color(0f,0f,0f,.4f));
		for (int i = 0; i < aTools.length; i++) {
			if (aTools[i] > 0) {
				// Only tools with a count above zero get a slot. Slots sit 25 px apart, five per
				// 130 px row (x 5 to 105), with rows 53 px apart.
				g.fillRoundRect(paintX - 3, paintY - 3, 22, 50, 3, 3);
				g.drawImage(iTiles, paintX, paintY, paintX + 16, paintY + 16,
						x * 16, y * 16, (x + 1) * 16, (y + 1) * 16, null);
				paintX += 25;
				if (paintX >= 130) {
					paintX = 5;
					paintY += 53;
				}
			}
			x++;
			// The source row advances after four tools and also after index 10. So row 69 holds
			// indices 8 to 10, and index 11 starts row 70.
			if (x >= 4 || i == 10) {
				x = 0;
				y++;
			}
		}
		
		g.dispose();
		return iBackground;
	}

	/**
	 * Creates a tool-menu-background
	 * 
	 * @param iTool - the picture with the tool menus
	 * @param width - the width of the background
	 * @param height - the height of the background
	 * @return the background-bimage for a tool-menu
	 */
	public static BufferedImage makeTool(BufferedImage iTool, int width, int height) {
		// Seventeen fixed icons come from source y 1072 to 1168. They sit in rows of up to six, 20
		// px apart, with rows 40 px apart. They reach x 121 and y 168, so a smaller image clips
		// them.
		BufferedImage iBackground = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics g = iBackground.getGraphics();
		g.setColor(new Color(0f,0f,0f,.4f));
		g.fillRoundRect(0, 0, width, height, 5, 5);
		g.drawImage(iTool, 5, 32, 21, 48,
				0, 1072, 16, 1088, null);
		g.drawImage(iTool, 25, 32, 41, 48,
				16, 1072, 32, 1088, null);
		g.drawImage(iTool, 45, 32, 61, 48,
				32, 1072, 48, 1088, null);
		g.drawImage(iTool, 65, 32, 81, 48,
				48, 1072, 64, 1088, null);

		g.drawImage(iTool, 85, 32, 101, 48,
				0, 1088, 16, 1104, null);
		g.drawImage(iTool, 105, 32, 121, 48,
				16, 1088, 32, 1104, null);
		
		g.drawImage(iTool, 5, 72, 21, 88,
				32, 1088, 48, 1104, null);
		g.drawImage(iTool, 25, 72, 41, 88,
				48, 1088, 64, 1104, null);

		g.drawImage(iTool, 45, 72, 61, 88,
				0, 1104, 16, 1120, null);
		g.drawImage(iTool, 65, 72, 81, 88,
				16, 1104, 32, 1120, null);
		
		g.drawImage(iTool, 85, 72, 101, 88,
				32, 1104, 48, 1120, null);
		g.drawImage(iTool, 105, 72, 121, 88,
				0, 1120, 16, 1136, null);
		
		g.drawImage(iTool, 5, 112, 21, 128,
				16, 1120, 32, 1136, null);
		g.drawImage(iTool, 25, 112, 41, 128,
				32, 1120, 48, 1136, null);
		
		g.drawImage(iTool, 45, 112, 61, 128,
				48, 1120, 64, 1136, null);
		g.drawImage(iTool, 65, 112, 81, 128,
				0, 1136, 16, 1152, null);
		
		g.drawImage(iTool, 85, 112, 101, 128,
				16, 1136, 32, 1152, null);
		g.drawImage(iTool, 105, 112, 121, 128,
				32, 1136, 48, 1152, null);
		
		g.drawImage(iTool, 5, 152, 21, 168,
				48, 1136, 64, 1152, null);

		g.drawImage(iTool, 25, 152, 41, 168,
				0, 1152, 16, 1168, null);
		g.drawImage(iTool, 45, 152, 61, 168,
				16, 1152, 32, 1168, null);
		g.drawImage(iTool, 65, 152, 81, 168,
				32, 1152, 48, 1168, null);
		g.setColor(Color.WHITE);
		String s = "TOOLS";
		g.setFont(new Font("Dialog", Font.BOLD, 16));
		int w = g.getFontMetrics().stringWidth(s);
		// Centres the title. For example, width 130 and text width 50 start it at x 40.
		g.drawString(s, width/2 - w/2, 20);
		g.dispose();
		return iBackground;
	}
	
	/**
	 * Creates a tile-menu-background
	 * 
	 * @param width - the width of the background
	 * @param height - the height of the background
	 * @param s - the title of the menu
	 * @return the background-bimage for a tile-menu
	 */
	public static BufferedImage makeTile(int width, int height, String s) {
		BufferedImage iBackground = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics g = iBackground.getGraphics();
		g.setColor(new Color(0f,0f,0f,.4f));
		g.fillRoundRect(0, 0, width, height, 5, 5);
		g.setColor(Color.WHITE);
		g.setFont(new Font("Dialog", Font.BOLD, 16));
		int w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, width/2 - w/2, 20);
		g.dispose();
		return iBackground;
	}
	
	/**
	 * Creates the background for the player-menu
	 * 
	 * @param width - the width of the background
	 * @param height - the height of the background
	 * @return the background-bimage for the player-menu
	 */
	public static BufferedImage makePlayer(int width, int height) {
		BufferedImage iBackground = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics g = iBackground.getGraphics();
		g.setColor(new Color(0f,0f,0f,.4f));
		g.fillRoundRect(0, 0, width, height, 5, 5);
		g.setColor(Color.WHITE);
		String s = "PLAYER";
		g.setFont(new Font("Dialog", Font.BOLD, 16));
		int w = g.getFontMetrics().stringWidth(s);
		g.drawString(s, width/2 - w/2, 20);
		s = "Sheep";
		g.setFont(new Font("Dialog", Font.BOLD, 14));
		g.drawString(s, 10, 50);
		s = "Dog";
		g.setFont(new Font("Dialog", Font.BOLD, 14));
		g.drawString(s, 10, 80);
		s = "Finish";
		g.setFont(new Font("Dialog", Font.BOLD, 14));
		g.drawString(s, 10, 110);
		g.dispose();
		return iBackground;
	}

	/**
	 * Creates a choose button-background
	 * 
	 * @param iTiles - the tiles for the background
	 * @param width - the width of the background
	 * @param height - the height of the background
	 * @return the background-bimage
	 */
	public static BufferedImage makeChooseButton(BufferedImage iTiles, int width, int height) {
		BufferedImage iButton = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
		Graphics g = iButton.getGraphics();
		// Set Transparent
		g.setColor(new Color(1f,1f,1f,.4f));
		g.fillRoundRect(0, 0, width, height, 2, 2);
		g.dispose();
		return iButton;
	}
	
	/**
	 * Creates a button-background
	 * 
	 * @param iTiles - the tiles for the background
	 * @param width - the width of the background
	 * @param height - the height of the background
	 * @return the background-bimage
	 */
	public static BufferedImage makeButton(BufferedImage iTiles, int width, int height) {
		// Here width and height count tiles, and the image is 16 times larger: 5 by 2 gives 80 by
		// 32 px.
		BufferedImage iButton = new BufferedImage(width * 16, height * 16, BufferedImage.TYPE_INT_RGB);
		Graphics g = iButton.getGraphics();
		int x = 0;
		int y = 0;
		// Generate background
		for (int i = 0; i < height; i++) {
			for (int j = 0; j < width; j++) {
				int random = (int)(Math.random() * 4);
				if (random == 4)
					random = 3;
				g.drawImage(iTiles	, x, y, x + 16, y + 16,
								  	  random * 16, 0, (random + 1) * 16, 16, null);
				x += TalraRioConstants.TILE_SIZE;
			}
			y += TalraRioConstants.TILE_SIZE;
			x = 0;
		}
		// Generate border
		x = 16;
		y = 16;
		int random;
		// The edges start at tile 1. The last edge tile on each side is later covered by a corner.
		for (int i = 1; i < width; i++) {
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			g.drawImage(iTiles	, x, 0, x + 16, 16,
							  	  random * 16, 688, (random + 1) * 16, 704, null);
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			g.drawImage(iTiles	, x, (height - 1) * 16, x + 16, height * 16,
					  	  		  random * 16, 688, (random + 1) * 16, 704, null);
			x += TalraRioConstants.TILE_SIZE;
		}
		for (int i = 1; i < height; i++) {
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			g.drawImage(iTiles	, 0, y, 16, y + 16,
								  	  random * 16, 704, (random + 1) * 16, 720, null);
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			g.drawImage(iTiles	, (width - 1) * 16, y, width * 16, y + 16,
								  	  random * 16, 704, (random + 1) * 16, 720, null);
			y += TalraRioConstants.TILE_SIZE;
		}
		// Corners are drawn after the edges so they overwrite them.
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, 0, 0, 16, 16,
							  	  random * 16, 816, (random + 1) * 16, 832, null);
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, (width - 1) * 16, 0, width * 16, 16,
							  	  random * 16, 848, (random + 1) * 16, 864, null);
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, 0, (height - 1) * 16, 16, height * 16,
							  	  random * 16, 832, (random + 1) * 16, 848, null);
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, (width - 1) * 16, (height - 1) * 16, width * 16, height * 16,
							  	  random * 16, 800, (random + 1) * 16, 816, null);
		g.dispose();
		return iButton;
	}

	/**
	 * Creates a game-button-background
	 * 
	 * @param iTiles - the tiles for the background
	 * @param width - the width of the background
	 * @param height - the height of the background
	 * @param leftUp - the tile of the left up in the border
	 * @param rightUp - the tile of the right up in the border
	 * @param leftDown - the tile of the left down in the border
	 * @param rightDown - the tile of the right down in the border
	 * @return the background-bimage
	 */
	public static BufferedImage makeGameButton(BufferedImage iTiles, int width, int height,
												int leftUp, int rightUp, int leftDown, int rightDown) {
		// Here width and height are pixels. The fill covers whole tiles only, so any remainder
		// below 16 px stays unfilled.
		BufferedImage iButton = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = iButton.getGraphics();
		int x = 0;
		int y = 0;
		// Generate background
		for (int i = 0; i < height / 16; i++) {
			for (int j = 0; j < width / 16; j++) {
				int random = (int)(Math.random() * 4);
				if (random == 4)
					random = 3;
				g.drawImage(iTiles, x, y, x + 16, y + 16,
						  	  		random * 16, 0, (random + 1) * 16, 16, null);
				x += TalraRioConstants.TILE_SIZE;
			}
			y += TalraRioConstants.TILE_SIZE;
			x = 0;
		}
		// Generate border
		x = 16;
		y = 16;
		int random;
		// The top and bottom edges skip the first and last columns, which the corners take.
		for (int i = 1; i < width / 16 - 1; i++) {
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			g.drawImage(iTiles	, x, 0, x + 16, 16,
					  	  		  random * 16, 16, (random + 1) * 16, 32, null);
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			g.drawImage(iTiles	, x, height - 16, x + 16, height,
					  	  		  random * 16, 16, (random + 1) * 16, 32, null);
			x += TalraRioConstants.TILE_SIZE;
		}
		x = 16;
		y = 16;
		// The side edges run into the bottom row; the corner drawn later covers that tile.
		for (int i = 1; i < height / 16; i++) {
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			g.drawImage(iTiles	, 0, y, 16, y + 16,
			  	  		  		random * 16, 32, (random + 1) * 16, 48, null);
			random = (int)(Math.random() * 4);
			if (random == 4)
				random = 3;
			g.drawImage(iTiles	, width - 16, y, width, y + 16,
			  	  		  		random * 16, 32, (random + 1) * 16, 48, null);
			y += TalraRioConstants.TILE_SIZE;
		}
		int curY = 0;
		// Corner codes 0, 1 and 2 pick distinct source tile rows, and any other value falls to row
		// 62. For example, leftUp 1 reads source y 1008 to 1024.
		if (leftUp == 0) {
			curY = 3;
		} else if (leftUp == 1) {
			curY = 63;
		} else if (leftUp == 2) {
			curY = 64;
		} else {
			curY = 62;
		}
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, 0, 0, 16, 16,
			  	  		  random * 16, curY * 16, (random + 1) * 16, (curY + 1) * 16, null);

		curY = 0;
		if (rightUp == 0) {
			curY = 4;
		} else if (rightUp == 1) {
			curY = 63;
		} else if (rightUp == 2) {
			curY = 66;
		} else {
			curY = 62;
		}
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, width - 16, 0, width, 16,
			  	  		  random * 16, curY * 16, (random + 1) * 16, (curY + 1) * 16, null);
		
		curY = 0;
		if (leftDown == 0) {
			curY = 6;
		} else if (leftDown == 1) {
			curY = 65;
		} else if (leftDown == 2) {
			curY = 64;
		} else {
			curY = 62;
		}
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, 0, height - 16, 16, height,
 	  		  random * 16, curY * 16, (random + 1) * 16, (curY + 1) * 16, null);
		
		curY = 0;
		if (rightDown == 0) {
			curY = 5;
		} else if (rightDown == 1) {
			curY = 65;
		} else if (rightDown == 2) {
			curY = 66;
		} else {
			curY = 62;
		}
		random = (int)(Math.random() * 4);
		if (random == 4)
			random = 3;
		g.drawImage(iTiles	, width - 16, height - 16, width, height,
			  	  		  random * 16, curY * 16, (random + 1) * 16, (curY + 1) * 16, null);
		g.dispose();
		return iButton;
	}

	/**
	 * x and y are tile units in iTiles. alpha must lie between 0 and 1, or
	 * AlphaComposite.getInstance throws IllegalArgumentException.
	 */
	public static BufferedImage makeICurrentTile(BufferedImage iTiles, int x, int y, float alpha) {
		BufferedImage iCurrentTile = new BufferedImage(TalraRioConstants.TILE_SIZE,
				TalraRioConstants.TILE_SIZE, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = (Graphics2D)iCurrentTile.getGraphics();
		// The composite fades the tile as it is drawn onto the transparent ARGB image, so the
		// result keeps that alpha.
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha));
		g.drawImage(iTiles.getSubimage(x * TalraRioConstants.TILE_SIZE, y * TalraRioConstants.TILE_SIZE,
				TalraRioConstants.TILE_SIZE, TalraRioConstants.TILE_SIZE), 0, 0, null);
		g.dispose();
		return iCurrentTile;
	}
}
