// Stand-in for the host application's CreateImageCommand: sizes the image presentation from the
// icon or the image file it was given.
package net.astah.jomt.jcontrol;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

import net.astah.golf.widget.Icon;

import org.eclipse.emf.common.util.URI;

public class CreateImageCommand extends PresentationCommand {
    private Icon icon;
    private URI imageUri;
    private File imageFile;

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setImageUri(URI imageUri) {
        this.imageUri = imageUri;
    }

    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
        this.imageUri = URI.createFileURI(imageFile.getAbsolutePath());
    }

    @Override
    protected void run() {
        if (imageFile != null) {
            try {
                BufferedImage image = ImageIO.read(imageFile);
                presentation.setSize(image.getWidth(), image.getHeight());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        } else {
            presentation.setSize(icon.getIconWidth(), icon.getIconHeight());
        }
        super.run();
    }
}
