package oracle.dss.graph.pfj.png;

/**
 * The texts of the PNG error codes, by code.
 */
class PNGErrorCodes
{
  static final String[] PNG_ERROR_STRINGS = {
    "Null parameter",
    "Invalid parameter",
    "Invalid file",
    "Invalid image size",
    "Unable to create chunk",
    "Unable to write",
    "Invalid image data",
    "Unknown error",
  };
}
