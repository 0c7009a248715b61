package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.logging.log4j.Level;

public class SystemDiagnostics {
    private static final String[] strings;

    public static Path writeDiagnostics(final DataSetCatalog catalog, final AppContext context, final Project2 project, Level level) {
        Session[] sessions = Hooks.getSessions();
        Path resultPath = Config6.basePath;
        Path path = catalog.getOrCreateEntry(context, project).getDirectory();
        String version = VersionInfo2.getVersionString();
        String buildTime = VersionInfo2.getBuildTime();
        String prefix = VersionInfo2.getPrefix();

        try {
            Date date = new Date();
            String[] strings = SystemDiagnostics.strings;
            String dateFormat = strings[42];
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
            String formattedDate = simpleDateFormat.format(date);
            String timestamp = formattedDate.replace("", "").replace("", "");
            String logFileName = strings[13];
            Path logPath = path.resolve(logFileName);
            resultPath = Log.openLog(logPath, level);
            String header = strings[24];
            Log.logger.info(header);
            String dateStr = strings[4];
            String dateLog = dateStr + timestamp;
            Log.logger.info(dateLog);
            String versionLabel = strings[68];
            String buildTimeLabel = strings[7];
            Log.logger.info(versionLabel + version + buildTimeLabel + buildTime);
            String prefixInfo = strings[46];
            Log.logger.info(prefixInfo + prefix);
            String sectionLine = strings[65];
            Log.logger.info(sectionLine);
            String runtimeHeader = strings[10];
            Log.logger.info(runtimeHeader);
            long startTime = GcHelper.getStartTime();
            String startDuration = GcHelper.formatDuration(startTime);
            String startLabel = strings[84];
            String startSuffix = strings[21];
            Log.logger.info(startLabel + startDuration + startSuffix);
            long uptime = GcHelper.getUptime();
            String uptimeDuration = GcHelper.formatDuration(uptime);
            String uptimeLabel = strings[17];
            String uptimeSuffix = strings[15];
            Log.logger.info(uptimeLabel + uptimeDuration + uptimeSuffix);
            String memoryLabel = strings[22];
            long freeBytes = Runtime.getRuntime().freeMemory();
            long freeMB = freeBytes / 1048576L;
            String freeMemLine = memoryLabel + strings[48] + freeMB;
            long maxBytes = Runtime.getRuntime().maxMemory();
            long maxMB = maxBytes / 1048576L;
            // maxMemory() reports Long.MAX_VALUE when there is no limit
            Object maxLog = (maxBytes == Long.MAX_VALUE) ? strings[2] : maxMB;
            String maxMem = freeMemLine + strings[35] + maxLog;
            long totalBytes = Runtime.getRuntime().totalMemory();
            long totalMB = totalBytes / 1048576L;
            String totalMem = maxMem + strings[50] + totalMB;
            Log.logger.info(totalMem);
            String separator = strings[71];
            Log.logger.info(separator);
            String propertiesHeader = strings[86];
            Log.logger.info(propertiesHeader);
            String label3 = strings[3];
            String value8 = System.getProperty(strings[8]);
            Log.logger.info(label3 + value8);
            String label62 = strings[62];
            String value49 = System.getProperty(strings[49]);
            Log.logger.info(label62 + value49);
            String label36 = strings[36];
            String value64 = System.getProperty(strings[64]);
            Log.logger.info(label36 + value64);
            String label75 = strings[75];
            String value67 = System.getProperty(strings[67]);
            Log.logger.info(label75 + value67);
            String label40 = strings[40];
            String value18 = System.getProperty(strings[18]);
            Log.logger.info(label40 + value18);
            String label12 = strings[12];
            String value47 = System.getProperty(strings[47]);
            Log.logger.info(label12 + value47);
            String label16 = strings[16];
            String value95 = System.getProperty(strings[95]);
            Log.logger.info(label16 + value95);
            String label41 = strings[41];
            String value0 = System.getProperty(strings[0]);
            Log.logger.info(label41 + value0);
            String label56 = strings[56];
            String value93 = System.getProperty(strings[93]);
            Log.logger.info(label56 + value93);
            String label69 = strings[69];
            String value28 = System.getProperty(strings[28]);
            Log.logger.info(label69 + value28);
            String label45 = strings[45];
            String envValue = System.getenv(strings[14]);
            Log.logger.info(label45 + envValue);
            String workspaceLabel = strings[6];
            String workspacePath = context.getWorkspace();
            Log.logger.info(workspaceLabel + workspacePath);
            String separatorLine = strings[71];
            Log.logger.info(separatorLine);
            String extraPropertiesHeader = strings[92];
            Log.logger.info(extraPropertiesHeader);
            String label33 = strings[33];
            String value79 = System.getProperty(strings[79]);
            Log.logger.info(label33 + value79);
            String label90 = strings[90];
            String value80 = System.getProperty(strings[80]);
            Log.logger.info(label90 + value80);
            String label63 = strings[63];
            String value60 = System.getProperty(strings[60]);
            Log.logger.info(label63 + value60);
            String label27 = strings[27];
            String value51 = System.getProperty(strings[51]);
            Log.logger.info(label27 + value51);
            String label37 = strings[37];
            String value39 = System.getProperty(strings[39]);
            Log.logger.info(label37 + value39);
            String label77 = strings[77];
            String value52 = System.getProperty(strings[52]);
            Log.logger.info(label77 + value52);
            String label61 = strings[61];
            String value1 = System.getProperty(strings[1]);
            Log.logger.info(label61 + value1);
            String label25 = strings[25];
            String value87 = System.getProperty(strings[87]);
            Log.logger.info(label25 + value87);
            String label59 = strings[59];
            String value58 = System.getProperty(strings[58]);
            Log.logger.info(label59 + value58);
            String label96 = strings[96];
            String value53 = System.getProperty(strings[53]);
            Log.logger.info(label96 + value53);
            if (false) {
                String commandOutput = readCommandOutput();
                String separatorLine2 = strings[71];
                Log.logger.info(separatorLine2);
                String outputHeader = strings[57];
                Log.logger.info(outputHeader);
                String outputDescription = strings[9];
                Log.logger.info(outputDescription);
                Log.logger.info(commandOutput);
                String closingSeparator = strings[71];
                Log.logger.info(closingSeparator);
            }
            if (context.isDebugMode()) {
                String debugSeparator = strings[71];
                Log.logger.info(debugSeparator);
                String debugLabel = strings[31];
                Log.logger.info(debugLabel);
                String debugDetail = strings[43];
                Log.logger.info(debugDetail);
                String debugDescription = strings[32];
                Log.logger.info(debugDescription);
            }
            File file = Flags3.resolveFile(context.getDataRoot(), catalog.buildFileName(project));
            String fileSectionSeparator = strings[71];
            Log.logger.info(fileSectionSeparator);
            String fileSectionHeader = strings[97];
            Log.logger.info(fileSectionHeader);
            String fileLabel = strings[19];
            String absolutePath = file.getAbsolutePath();
            Log.logger.info(fileLabel + absolutePath);
            String prefixLabel = catalog.isHidden() ? strings[29] : strings[38];
            String catalogLine = prefixLabel + catalog.getFileName() + strings[70] + catalog.getTitle() + "";
            Log.logger.info(catalogLine);
            if (project != null) {
                String projectNameLabel = strings[74];
                String projectName = projectNameLabel + project.getName();
                Log.logger.info(projectName);
                String summaryLabel = strings[72];
                String summary = summaryLabel + project.getSummary();
                Log.logger.info(summary);
                String authorLabel = strings[83];
                String author = authorLabel + project.getAuthor();
                Log.logger.info(author);
                String revisionLabel = strings[76];
                String revision = revisionLabel + project.getRevision();
                Log.logger.info(revision);
                String createdLabel = strings[82];
                String createAt = createdLabel + project.getCreated();
                Log.logger.info(createAt);
                String modifiedLabel = strings[44];
                String modifiedDate = modifiedLabel + project.getModified();
                Log.logger.info(modifiedDate);
                String licenseLabel = strings[91];
                String license = licenseLabel + project.getLicense();
                Log.logger.info(license);
                String ownerLabel = strings[66];
                String owner = ownerLabel + project.getOwner();
                Log.logger.info(owner);
                String sourceLabel = strings[81];
                String source = sourceLabel + project.getSource();
                Log.logger.info(source);
                String categoryLabel = strings[26];
                String category = categoryLabel + project.getCategory();
                Log.logger.info(category);
            }
            if (project == null || sessions == null) {
                String fallbackLine = strings[11];
                Log.logger.info(fallbackLine);
            }
            String endSeparator = strings[71];
            Log.logger.info(endSeparator);
            String footer = strings[85];
            Log.logger.info(footer);
        } catch (Exception e) {
            String errorMessage = Log.format(e);
            Log.logger.error(errorMessage);
        }

        return resultPath;
    }

    private SystemDiagnostics() {
    }

    public static String readCommandOutput() {
        Session[] sessions = Hooks.getSessions();
        String outputFile = strings[5];
        String output = "";
        try {
            ProcessBuilder processBuilder = new ProcessBuilder(new String[]{strings[89], strings[34], strings[73], strings[55], outputFile});
            String startMessage = strings[78];
            System.out.println(startMessage);
            Process process = processBuilder.start();
            process.waitFor();

            try (BufferedReader reader = new BufferedReader(new FileReader(outputFile))) {
                String readFormat = strings[88];
                System.out.println(String.format(readFormat, outputFile));

                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.trim().startsWith(strings[54])) {
                        String line1 = String.valueOf(line) + "\n";
                        output = output + line1;

                        String line2 = reader.readLine();
                        output = output + line2 + "\n";
                        line = reader.readLine();

                        // Collects the following lines until the input ends or a closing line is read
                        boolean readNext = sessions != null;
                        while (true) {
                            if (readNext) {
                                line = reader.readLine();
                                if (line == null || line.trim().startsWith(strings[20])) {
                                    String doneMessage = strings[23];
                                    System.out.println(doneMessage);
                                    break;
                                }
                            }
                            if (!line.trim().startsWith(strings[30]) && !line.trim().startsWith(strings[94])) {
                                output = output + line + "\n";
                            }
                            readNext = true;
                        }
                    }
                }
            }
        } catch (IOException e) {
            String error = Log.format(e);
            Log.logger.debug(error);
            return null;
        } catch (InterruptedException e2) {
            Thread.currentThread().interrupt();
            return null;
        }
        return output;
    }

    // Decodes the string table
    static {
        String[] syncSlotType = new String[98];
        int slotsCount = 0;
        String syncKey = "i}Vh?4Qqk\ri}Vh?.YqkIu\u007f?\bra\u0013vx7Yh\u000eVoE{1,Un}Zu\u007f`\u0010\u0006XoG\u007f+z\u000fxgR}\u007f5ChgPi?.Hh\u000bKaAqb*Q\u007fk\t:\u0007<lFs}.\u0010\fvoE{?,Un}Zu\u007f\u0011[|Rjy3So.W\u007fg3Sy}\t\bN{]:e3]y!Ra\u0013jc5ZymG:~(\u0010ok@ix5^<g]|~(]}zZu\u007f\fS]\u0013lt(Cua] 1\u000fxgR}\u007f5ChgPi?6_{\u0004LOgR\u0007<}\\:w;B\u000e]|Prx.U\u007fzFht`\u0010\tI~\u0013nx7U&.\u0007s}\u001dtp7U\u0006Zg_\u007f+z\u000eWkAtt6\u0010qaWo}?C\u0004<oTu\rQk^uc#\u00104Cq3+z\u0012ToA~f;By._sb.\u0010nkR~\u001e!3\u000e'1\u0017IO{Alt#\u0010xgR}\u007f5ChgPi1g\r!3\tVoE{1it&.\n_oG\u007fv5Be4\u0013\u000fZg_\u007f1?^\u007faWs\u007f=\n<\bi}Vh?>Yn\u0010TgW~t4\u0010\u007foG{}5W&.\u0005ZbR}b\nXkQovz]sjV\"Qk@ip=Uo.\\|1;\\p._\u007fg?\\o.RhtzGngGnt4\f_bRibz@}z[ 1\u00021m\u00060.^{iz\u000bVoE{12_qk\t:\nPo]}d;Wy4\u0013\t_oG{}5W&.\ri}Vh?6QriF{v?\u0004S]\t:\u0006I}Vh+z\u0013ewJc<\u0017}1jW:Y\u0012\nqc\tib\u0016XkG{x6Ux._uv=Yri\u0013sbz_r\nQaWsw3Ux4\u0013\u0006LoGr+z\bL|V|x\"\n<\ns}\u001dlt(Cua]\u0005z|V\u007f1";
        int dirtyMask = "i}Vh?4Qqk\ri}Vh?.YqkIu\u007f?\bra\u0013vx7Yh\u000eVoE{1,Un}Zu\u007f`\u0010\u0006XoG\u007f+z\u000fxgR}\u007f5ChgPi?.Hh\u000bKaAqb*Q\u007fk\t:\u0007<lFs}.\u0010\fvoE{?,Un}Zu\u007f\u0011[|Rjy3So.W\u007fg3Sy}\t\bN{]:e3]y!Ra\u0013jc5ZymG:~(\u0010ok@ix5^<g]|~(]}zZu\u007f\fS]\u0013lt(Cua] 1\u000fxgR}\u007f5ChgPi?6_{\u0004LOgR\u0007<}\\:w;B\u000e]|Prx.U\u007fzFht`\u0010\tI~\u0013nx7U&.\u0007s}\u001dtp7U\u0006Zg_\u007f+z\u000eWkAtt6\u0010qaWo}?C\u0004<oTu\rQk^uc#\u00104Cq3+z\u0012ToA~f;By._sb.\u0010nkR~\u001e!3\u000e'1\u0017IO{Alt#\u0010xgR}\u007f5ChgPi1g\r!3\tVoE{1it&.\n_oG\u007fv5Be4\u0013\u000fZg_\u007f1?^\u007faWs\u007f=\n<\bi}Vh?>Yn\u0010TgW~t4\u0010\u007foG{}5W&.\u0005ZbR}b\nXkQovz]sjV\"Qk@ip=Uo.\\|1;\\p._\u007fg?\\o.RhtzGngGnt4\f_bRibz@}z[ 1\u00021m\u00060.^{iz\u000bVoE{12_qk\t:\nPo]}d;Wy4\u0013\t_oG{}5W&.\ri}Vh?6QriF{v?\u0004S]\t:\u0006I}Vh+z\u0013ewJc<\u0017}1jW:Y\u0012\nqc\tib\u0016XkG{x6Ux._uv=Yri\u0013sbz_r\nQaWsw3Ux4\u0013\u0006LoGr+z\bL|V|x\"\n<\ns}\u001dlt(Cua]\u0005z|V\u007f1".length();
        char syncMagic = 9;
        int invalidChars = -1;
        outer:
        while (true) {
            int code = 80;
            ++invalidChars;
            String encryptedFragment = syncKey.substring(invalidChars, invalidChars + syncMagic);
            int flag = -1;
            while (true) {
                char[] enChars = encryptedFragment.toCharArray();
                int charSlot = 0;
                do {
                    char currentChar = enChars[charSlot];
                    int firstByte;
                    int matrixIndex = charSlot % 7;
                    switch (matrixIndex) {
                        case 0: {
                            firstByte = 76;
                            break;
                        }
                        case 1: {
                            firstByte = 94;
                            break;
                        }
                        case 2: {
                            firstByte = 99;
                            break;
                        }
                        case 3: {
                            firstByte = 74;
                            break;
                        }
                        case 4: {
                            firstByte = 65;
                            break;
                        }
                        case 5: {
                            firstByte = 10;
                            break;
                        }
                        default: {
                            firstByte = 96;
                        }
                    }
                    int cipherVal = firstByte ^ code;
                    enChars[charSlot] = (char) (currentChar ^ cipherVal);
                    ++charSlot;
                } while (charSlot < enChars.length);
                String currentString = new String(enChars).intern();
                switch (flag) {
                    case 0: {
                        syncSlotType[slotsCount++] = currentString;
                        invalidChars += syncMagic;
                        if (invalidChars < dirtyMask) {
                            syncMagic = syncKey.charAt(invalidChars);
                            break;
                        }
                        strings = syncSlotType;
                        break outer;
                    }
                    default: {
                        syncSlotType[slotsCount++] = currentString;
                        invalidChars += syncMagic;
                        if (invalidChars < dirtyMask) {
                            syncMagic = syncKey.charAt(invalidChars);
                            continue outer;
                        }
                        syncKey = "jsYg#0Inv@t\b,2[iy'@ \rf{Cc##Bc}Koc!\fuaJt#%Cu|[tt\fsg]ph?\u0002dwMsj\u0003VUn\u000bd{Nac)_t{Lu\u0006H}Bc7f\bHs]bz'^e\u0011jsYg#'[t<Gcl\"@ea\\\nHwNba#_s(\u000f\u000ejsYg#/C.fBvi/^\u000bT{Bc-<Cnw\u0015&\rJsYg-0Inv@t7f\rTwBv- ClvJt7f\tjsYg#.Cmw\u0004-?\u0002+\u0007OeAc\u007f|\f\fjsYg#0A.|Nkh\tVw]ud)B:2\u0010W}]md(K t@ji#^:2\u0003 ?\u000f(-?\u0002+ k\u0001-?\u0002+ k\u0001-?\u0002+ k\u0001-?\u0002+ k\u0001-?\u0002+ k\u0001-?\u0002+ \tSgBkl4U:2\u000fla_edf\u0001v2\u0011&/b\u001d\"\tP`@lh%X:2\u0004V_\u0015&\nRwYo~/Cn(\u000f\tC}Zhy4U:2\u0019RwNbd(K fGc-.MrvXg\u007f#\fl{\\r\u000fjsYg#%@aa\\(}'Xh\u0011jsYg#*Eb`Ntth\\afG\bS}Ztn#\u0016 \tC`Jgy#H:2\bAg[nb4\u0016 \tSfNty#H:2\u001c=/\u0012;-#Bd2@`-\"EauAi~2Eca\u000f;0{\u0011\u0011Sk\\rh+\fp`@vh4Xiw\\\bj!K(\u007f#Bd\nRwNbd(K 7\\\u0002sz\u000eL{Mtl4U bNre|\f\tL{Lcc%I:2\u000fM}]c-6^obJty/Is\tuaJt#.Cmw\tMwBi\u007f?\faf\u0007oa\u0001g\u007f%D\u0007DwMsj|\f\tDs[g- Elw";
                        dirtyMask = "jsYg#0Inv@t\b,2[iy'@ \rf{Cc##Bc}Koc!\fuaJt#%Cu|[tt\fsg]ph?\u0002dwMsj\u0003VUn\u000bd{Nac)_t{Lu\u0006H}Bc7f\bHs]bz'^e\u0011jsYg#'[t<Gcl\"@ea\\\nHwNba#_s(\u000f\u000ejsYg#/C.fBvi/^\u000bT{Bc-<Cnw\u0015&\rJsYg-0Inv@t7f\rTwBv- ClvJt7f\tjsYg#.Cmw\u0004-?\u0002+\u0007OeAc\u007f|\f\fjsYg#0A.|Nkh\tVw]ud)B:2\u0010W}]md(K t@ji#^:2\u0003 ?\u000f(-?\u0002+ k\u0001-?\u0002+ k\u0001-?\u0002+ k\u0001-?\u0002+ k\u0001-?\u0002+ k\u0001-?\u0002+ \tSgBkl4U:2\u000fla_edf\u0001v2\u0011&/b\u001d\"\tP`@lh%X:2\u0004V_\u0015&\nRwYo~/Cn(\u000f\tC}Zhy4U:2\u0019RwNbd(K fGc-.MrvXg\u007f#\fl{\\r\u000fjsYg#%@aa\\(}'Xh\u0011jsYg#*Eb`Ntth\\afG\bS}Ztn#\u0016 \tC`Jgy#H:2\bAg[nb4\u0016 \tSfNty#H:2\u001c=/\u0012;-#Bd2@`-\"EauAi~2Eca\u000f;0{\u0011\u0011Sk\\rh+\fp`@vh4Xiw\\\bj!K(\u007f#Bd\nRwNbd(K 7\\\u0002sz\u000eL{Mtl4U bNre|\f\tL{Lcc%I:2\u000fM}]c-6^obJty/Is\tuaJt#.Cmw\tMwBi\u007f?\faf\u0007oa\u0001g\u007f%D\u0007DwMsj|\f\tDs[g- Elw".length();
                        syncMagic = 11;
                        invalidChars = -1;
                        break;
                    }
                }
                code = 76;
                ++invalidChars;
                encryptedFragment = syncKey.substring(invalidChars, invalidChars + syncMagic);
                flag = 0;
            }
        }
    }
}
