/*
 * An immutable int-code wrapper that names three probe kinds: unknown (0), regular (1) and QC (2).
 */
package torlaren.gdacfiles;

public class GDACFILES_PROBE_TYPE
{
	  private final int m_nEnumType;

	  public GDACFILES_PROBE_TYPE()
		{
	    // The default is 0, UNKNOWN_PROBE_TYPE.
	    this.m_nEnumType = 0;
		}
	  public GDACFILES_PROBE_TYPE( GDACFILES_PROBE_TYPE EnumType )
		{
	    this.m_nEnumType = EnumType.m_nEnumType;
		}
	  public GDACFILES_PROBE_TYPE( int nEnumType )
		{
	    m_nEnumType = nEnumType;
		}

	  public static final int getEnumType( GDACFILES_PROBE_TYPE EnumType )
		{
	    return EnumType.m_nEnumType;
		}

	  /**
	   * This compares codes, so an instance built from 2 equals QC_PROBE_TYPE, although == between
	   * them is false.
	   */
	  public boolean equals(GDACFILES_PROBE_TYPE obj)
		{
			return m_nEnumType == obj.m_nEnumType;
		}

	  public String toString()
		{
	    // Any code other than 0 to 2 returns "".
	    if ( m_nEnumType == 0 )
			{
	      return "UNKNOWN_PROBE_TYPE";
			}
	    if ( m_nEnumType == 1 )
			{
	      return "REGULAR_PROBE_TYPE";
			}
	    if ( m_nEnumType == 2 )
			{
	      return "QC_PROBE_TYPE";
			}
	    return "";
		}

	  public final static GDACFILES_PROBE_TYPE UNKNOWN_PROBE_TYPE = new GDACFILES_PROBE_TYPE( 0 );
	  public final static GDACFILES_PROBE_TYPE REGULAR_PROBE_TYPE = new GDACFILES_PROBE_TYPE( 1 );
	  public final static GDACFILES_PROBE_TYPE QC_PROBE_TYPE = new GDACFILES_PROBE_TYPE( 2 );
}
