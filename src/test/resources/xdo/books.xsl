<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:math="http://www.oracle.com/XSL/Transform/java/java.lang.Math">
  <xsl:output method="xml" indent="no"/>
  <xsl:template match="/">
    <report count="{count(library/book)}">
      <xsl:for-each select="library/book[price &gt; 10]">
        <xsl:sort select="title"/>
        <line id="{@id}" up="{math:ceil(number(price))}"><xsl:value-of select="title"/></line>
      </xsl:for-each>
      <xsl:if test="count(library/book) = 2"><two/></xsl:if>
    </report>
  </xsl:template>
</xsl:stylesheet>
