<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>
  <xsl:param name="BATCH" select="'0'"/>
  <xsl:template match="/">
    <xsl:text>HDR</xsl:text><xsl:value-of select="substring(concat($BATCH, '000000'), 1, 6)"/><xsl:text>&#10;</xsl:text>
    <xsl:for-each select="PAYMENTS/PAYMENT">
      <xsl:value-of select="substring(concat(VENDOR, '          '), 1, 10)"/>
      <xsl:value-of select="substring(concat('0000000000', format-number(AMOUNT * 100, '0')), string-length(format-number(AMOUNT * 100, '0')) + 1, 10)"/>
      <xsl:text>&#10;</xsl:text>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
