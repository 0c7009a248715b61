package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import cadex.Base_UTF16String;
import cadex.ModelData_Model;
import cadex.ModelData_Part;
import geometry.Point3d;

import java.awt.Color;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StepExporterTest {

    @Test
    void writesTheModelToAStepFile(@TempDir Path dir) throws Exception {
        ModelData_Part part = new ModelData_Part(new Base_UTF16String("beam"));
        ModelDataConverter.addPoints(part.Points(), new Point3d[] {new Point3d(0, 0, 0), new Point3d(1, 2, 3)}, null);
        part.SetAppearance(AppearanceConverter.toAppearance(Color.RED));
        ModelData_Model model = new ModelData_Model();
        model.AddRoot(part);
        Path file = dir.resolve("beam.step");
        assertTrue(new StepExporter().export(model, file));
        String text = Files.readString(file);
        assertTrue(text.startsWith("CADEX-STANDIN STEP\nunit Base_LU_Meters\n"), text);
        assertTrue(text.contains("part 0 beam\ncolor 0 255 0 0 255\npoint 0 0.0 0.0 0.0\npoint 0 1.0 2.0 3.0\nroot 0\n"), text);
    }
}
