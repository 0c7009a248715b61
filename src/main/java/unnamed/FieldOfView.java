package unnamed;

/**
 * Encapsulates camera field of view and focal length 
 */
class FieldOfView 
{
  private double fieldAngle; //!< Full angle of view, in radians.
  private double focalLength; //!< Focal length, in pixels.
  
  private double viewSpan; //!< 2 * tan (fieldAngle / 2).

  public double getFocalLength() 
  {
    return focalLength;
  }

  public double getInverseFocalLength() 
  {
    return 1.0 / focalLength;
  }

  public double getViewSpan() 
  {
    return viewSpan;
  }

  public int getWidth() 
  {
    return width;
  }

  public int getHeight() 
  {
    return height;
  }

  public int toPixels(double angle) 
  {
    return (int)(Math.round(angle * focalLength));
  }

  public double toHalfAngle(double pix) 
  {
    return Math.atan(pix / 2.0);
  }

  private CoordinateFrame sensor; //!< Sensor frame of reference.
  private int width; //!< Sensor width.
  private int height; //!< Sensor height.

  public FieldOfView(CoordinateFrame sensorCoords, int sensorWidth, int sensorHeight, double angle) 
  {
    sensor = sensorCoords;
    width = sensorWidth;
    height = sensorHeight;

    setFieldAngle(angle);
  }

    /***
     * Resets the field angle, also recalculating
     * dependent variables.
     */
  public void setFieldAngle(double angle) 
  {
    fieldAngle = angle;
    viewSpan = 2.0 * Math.tan(0.5 * fieldAngle);
    focalLength = width / viewSpan;
  }
}
