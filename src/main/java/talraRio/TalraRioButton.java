package talraRio;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * This class represents a button on a layer.
 */
public class TalraRioButton extends TalraRioEntity {
	private String function;	// Function of button
	private String text;		// Text of the button
	// General information of the button
	private boolean bOver;
	private boolean bPressed;
	private boolean bVisible;
	private boolean bSelected;
	// Specific information of the button
	private Font font;
	private Color colorOver;	// Color when button is just hovered
	/**
	 * Only image buttons carry a value; the text constructor leaves it at -1.
	 */
	private int value;

	/**
	 * Creates a new button with text.
	 * 
	 * @param iBackground - the background image
	 * @param x - the x-position of the game-button
	 * @param y - the y-position of the game-button
	 * @param width - the width of the game-button
	 * @param height - the height of the game-button
	 * @param function - the function of the button
	 * @param text - the text of the button
	 */
	public TalraRioButton(BufferedImage iBackground, int x, int y, int width, int height, String function, String text) {
		super(iBackground, x, y, width, height);
		this.function = function;
		value = -1;
		this.text = text;
		bOver = false;
		bPressed = false;
		bVisible = true;
		bSelected = false;
		// Font for the text
		font = new Font("Dialog", Font.BOLD, 14);
		// Initialize the colors
		colorOver = new Color(80,80,0);
	}

	/**
	 * Creates a new button with image.
	 * 
	 * @param iBackground - the background image
	 * @param x - the x-position of the game-button
	 * @param y - the y-position of the game-button
	 * @param width - the width of the game-button
	 * @param height - the height of the game-button
	 * @param function - the function of the button
	 * @param value - the value of the button
	 */
	public TalraRioButton(BufferedImage iBackground, int x, int y, int width, int height, String function, int value) {
		super(iBackground, x, y, width, height);
		this.function = function;
		this.value = value;
		// Empty text marks an image button, so render draws an outline instead of a label.
		text = "";
		bOver = false;
		bPressed = false;
		bVisible = true;
		bSelected = false;
		// Font for the text
		font = new Font("Dialog", Font.BOLD, 14);
		// Initialize the colors
		colorOver = new Color(80,80,0);
	}
	
	/**
	 * Sets the size of the font
	 * @param size - font size
	 */
	public void setFontSize(int size) {
		font = new Font("Dialog", Font.BOLD, size);
	}
	
	/**
	 * Gets information whether mouse is over button
	 * 
	 * @return whether mouse is over button
	 */
	public boolean isBOver() {
		return bOver;
	}

	/**
	 * Sets whether mouse is over button
	 * 
	 * @param bOver - whether mouse is over button
	 */
	public void setBOver(boolean bOver) {
		this.bOver = bOver;
	}

	/**
	 * Gets information whether mouse is pressed on button
	 * 
	 * @return whether mouse is pressed on button
	 */
	public boolean isBPressed() {
		return bPressed;
	}

	/**
	 * Sets whether mouse is pressed on button
	 * 
	 * @param bPressed - whether mouse is pressed on button
	 */
	public void setBPressed(boolean bPressed) {
		this.bPressed = bPressed;
	}

	/**
	 * Gets information whether button is visible
	 * 
	 * @return whether button is visible
	 */
	public boolean isBVisible() {
		return bVisible;
	}

	/**
	 * Sets whether button is visible
	 * 
	 * @param bVisible - whether button is visible
	 */
	public void setBVisible(boolean bVisible) {
		this.bVisible = bVisible;
	}

	/**
	 * Gets information whether button is selected
	 * 
	 * @return whether button is selected
	 */
	public boolean isBSelected() {
		return bSelected;
	}

	/**
	 * Sets whether button is selected
	 * 
	 * @param bSelected - whether button is selected
	 */
	public void setBSelected(boolean bSelected) {
		this.bSelected = bSelected;
	}

	/**
	 * Returns the value of the button
	 * 
	 * @return - value of the button
	 */
	public int getValue() {
		return value;
	}

	/**
	 * Gets the function of the button
	 * 
	 * @return the function of the button
	 */
	public String getFunction() {
		return function;
	}

	/**
	 * Sets the function of this button
	 * 
	 * @param function - function of this button
	 */
	public void setFunction(String function) {
		this.function = function;
	}

	/**
	 * Updates the hover state of the button depending on the mouse position.
	 * 
	 * @param x - the x-position of the mouse
	 * @param y - the y-position of the mouse
	 * @return - true if the hover state has changed
	 */
	public boolean getMove(int x, int y) {
		// Entering counts only while visible. Leaving is noticed even when hidden, so the hover
		// flag never sticks.
		if (!isBOver() && getIn(x, y) && isBVisible()) {
			setBOver(true);
			return true;
		} else
		if (isBOver() && !getIn(x, y)) {
			// Leaving also cancels a press, so releasing outside, or after coming back in, does
			// not count as a click.
			bOver = false;
			bPressed = false;
			return true;
		}
		return false;
	}

	/**
	 * Sets pressed if the mouse is in the button.
	 * 
	 * @param x - the x-position of the mouse
	 * @param y - the y-position of the mouse
	 * @return - true if the mouse is in the button
	 */
	public boolean getPressed(int x, int y) {
		// A press counts only on a button already marked hovered, so getMove must have run for
		// this position first.
		if (isBOver() && getIn(x, y) && isBVisible()) {
			setBPressed(true);
			return true;
		}
		return false;
	}

	/**
	 * Releases the button if the mouse is in the button.
	 * 
	 * @param x - the x-position of the mouse
	 * @param y - the y-position of the mouse
	 * @return - true if the mouse is in the button
	 */
	public boolean getReleased(int x, int y) {
		// True means a completed click: pressed on this button and released inside it.
		if (isBPressed() && getIn(x, y) && isBVisible()) {
			setBPressed(false);
			return true;
		}
		return false;
	}
	
	/**
	 * Overridden version of render, which calls the 2D-render.
	 * 
	 * @param g - Graphics
	 */
	@Override
	public void render(Graphics g) {
		// The cast throws ClassCastException unless the Graphics is a Graphics2D, as the one from
		// a BufferedImage is.
		render((Graphics2D)g);
	}

	/**
	 * Overridden version of render, which renders without offset.
	 * 
	 * @param g - Graphics2D
	 */
	@Override
	public void render(Graphics2D g) {
		render(g, 0, 0);
	}

	/**
	 * Renders the button to the GraphicsBuffer. The color depends on the state of the button.
	 * 
	 * @param g - Graphics2D
	 */
	public void render(Graphics2D g, int changeX, int changeY) {
		// Only render if visible
		if (bVisible) {
			g.setFont(font);
			// Draw Background if not null
			if (getIBackground() != null)
				g.drawImage(getIBackground(), (int)getX() + changeX, (int)getY() + changeY, null);
			// Calculate the Position of the text
			int w = g.getFontMetrics().stringWidth(text);
			// Centres the label in the button's own bounds. For example, width 100 and text width
			// 40 put it 30 px in. The change offsets are added only when drawing.
			int x = (int) getX() + getWidth() / 2 - w / 2;
			// The baseline is a fixed 5 px below the middle, so it does not follow setFontSize.
			int y = (int) getY() + getHeight() / 2 + 5;
			// Test the Mouse
			if (bPressed) {
				// If the button is pressed set Text Red
				g.setColor(Color.RED);
				// The text must not be null here or in stringWidth above. drawRect covers one
				// pixel more than its size, so width-1 by height-1 keeps the outline inside the
				// button.
				if (text.equals("")) {
					g.drawRect((int) getX() + changeX,
							   (int) getY() + changeY,
							   getWidth() - 1, getHeight() - 1);
				} else {
					g.drawString(text, x + changeX, y + changeY);
				}
			} else
			if (bOver) {
				// If the button is over set Text different
				g.setColor(colorOver);
				if (text.equals("")) {
					g.drawRect((int) getX() + changeX,
							   (int) getY() + changeY,
							   getWidth() - 1, getHeight() - 1);
				} else {
					g.drawString(text, x + changeX, y + changeY);
				}
			} else {
				// If the button is released set Text different
				g.setColor(Color.BLACK);
				if (!text.equals("")) {
					g.drawString(text, x + changeX, y + changeY);
				} else if (isBSelected()) {
					g.setColor(Color.RED);
					g.drawRect((int) getX() + changeX,
							   (int) getY() + changeY,
							   getWidth() - 1, getHeight() - 1);
				}
			}
		}
	}

}
