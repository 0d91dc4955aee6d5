/*
 * Describes one entry of a remote file system: the file, its display name and type description, a
 * set of nullable Boolean flags, and nested root entries of the same type. The icon is kept as a
 * packed int pixel array plus its width and height. setIcon grabs the pixels from an ImageIcon,
 * and getIcon rebuilds a new ImageIcon from them on each call.
 */
package com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.remotefilesystem;

import com.sollalia.vdb.vdbinterface.common.clientResult.vo.descriptions.VDBObject;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.util.HashMap;

import javax.swing.ImageIcon;

public class VDBFileVO extends VDBObject {

	protected static final long serialVersionUID = -4452864465520961554L;
	private ServerFileVO file;
    /**
     * Nested VDBFileVO entries keyed by string; toString prints this map, which in turn prints
     * each entry.
     */
    private HashMap<String, VDBFileVO> roots;
    private String systemDisplayName;
    private String systemTypeDescription;
    /**
     * Every flag below is a Boolean object that stays null until set, so its is-method can return
     * null, and unboxing that into a boolean throws NullPointerException.
     */
    private Boolean computerNode;
    private Boolean drive;
    private Boolean fileSystem;
    private Boolean fileSystemRoot;
    private Boolean floppyDrive;
    private Boolean hiddenFile;
    private Boolean root;
    private Boolean traversable;
    /**
     * Pixels in row-major order, one int per pixel, with iconWidth as the scanline; null means
     * there is no icon.
     */
    int[] iconPixels;
    int iconWidth;
    int iconHeight;

    /**
     * Returns the ServerFileVO stored by setFile, widened to File.
     */
    public File getFile() {
        return file;
    }

    public void setFile(ServerFileVO file) {
        this.file = file;
    }

    public String getSystemDisplayName() {
        return systemDisplayName;
    }

    public void setSystemDisplayName(String systemDisplayName) {
        this.systemDisplayName = systemDisplayName;
    }

    public String getSystemTypeDescription() {
        return systemTypeDescription;
    }

    public void setSystemTypeDescription(String systemTypeDescription) {
        this.systemTypeDescription = systemTypeDescription;
    }

    public Boolean isComputerNode() {
        return computerNode;
    }

    public void setComputerNode(Boolean computerNode) {
        this.computerNode = computerNode;
    }

    public Boolean isDrive() {
        return drive;
    }

    public void setDrive(Boolean drive) {
        this.drive = drive;
    }

    public Boolean isFileSystem() {
        return fileSystem;
    }

    public void setFileSystem(Boolean fileSystem) {
        this.fileSystem = fileSystem;
    }

    public Boolean isFileSystemRoot() {
        return fileSystemRoot;
    }

    public void setFileSystemRoot(Boolean fileSystemRoot) {
        this.fileSystemRoot = fileSystemRoot;
    }

    public Boolean isFloppyDrive() {
        return floppyDrive;
    }

    public void setFloppyDrive(Boolean floppyDrive) {
        this.floppyDrive = floppyDrive;
    }

    public Boolean isHiddenFile() {
        return hiddenFile;
    }

    public void setHiddenFile(Boolean hiddenFile) {
        this.hiddenFile = hiddenFile;
    }

    public Boolean isRoot() {
        return root;
    }

    public void setRoot(Boolean root) {
        this.root = root;
    }

    public Boolean isTraversable() {
        return traversable;
    }

    public void setTraversable(Boolean traversable) {
        this.traversable = traversable;
    }

    public HashMap<String, VDBFileVO> getRoots() {
        return roots;
    }

    public void setRoots(HashMap<String, VDBFileVO> roots) {
        this.roots = roots;
    }

    public ImageIcon getIcon() {
        // Only the pixel array decides whether an icon exists; width and height may still hold old
        // values after a null icon has been set.
        if (iconPixels == null)
            return null;
        else
            return new ImageIcon(toImage(iconPixels, iconWidth, iconHeight));
    }

    public void setIcon(ImageIcon icon) {
        if (icon==null){
            iconPixels = null;
            return;
        }
        
        // The dimensions are read before grabbing so the buffer is sized to match; a 16 by 16 icon
        // gives a 256-int array.
        iconHeight = icon.getIconHeight();
        iconWidth = icon.getIconWidth();
        try{
            iconPixels =  toPixels(icon.getImage(), iconWidth, iconHeight);
        }catch (InterruptedException e) {
            
            // If the grab is interrupted, the icon is dropped rather than kept half filled.
            iconPixels = null;
        }
        
    }
    
    public String toString(){
        String result = "";
        result += "File : "+this.file.getAbsolutePath();
        result += " | Roots : "+this.roots ;
        
        return result;
    }

    private static int[] toPixels(Image image, int width, int height)
            throws InterruptedException {
        int[] pixels = new int[width * height];
        
        // Offset 0 and scansize width place pixel (x, y) at index y * width + x, in the default
        // RGB color model.
        PixelGrabber pg = new PixelGrabber(image, 0, 0, width, height, pixels, 0, width);
        pg.grabPixels();
        return pixels; 
    }

    private static Image toImage(int[] pixels, int width, int height) {
        // Reads the same row-major layout that toPixels writes, so both must use the width as the
        // scanline.
        MemoryImageSource mis = new MemoryImageSource(width, height, pixels, 0,
                width);
        return Toolkit.getDefaultToolkit().createImage(mis);
    }
}
